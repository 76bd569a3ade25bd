/*
 * Supplies ViewPager pages from five parallel string arrays, one entry per page. instantiateItem
 * inflates a card, URL-decodes its title and content, and shows either an image or the title text
 * depending on the page type. Tapping the image, title or button opens the page's URL in a browser
 * when its action is web or play, and otherwise saves the decoded text to shared preferences and
 * starts Main_view_web.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import brinoria.tnpsc.Main_view_web;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;

public class HomeViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Parallel arrays indexed by page position; getCount uses title's length, so content, aurl,
     * type and action need at least as many entries.
     */
    String[] title, content, aurl, type, action;
    private int[] color = {Color.parseColor("#959913"),
            Color.parseColor("#028739"),
            Color.parseColor("#028739"),
            Color.parseColor("#028739"),
            Color.parseColor("#0855A2")
    };

    public HomeViewPagerAdapter(Context context, String[] title1, String[] content1,
                                String[] aurl1, String[] type1, String[] action1) {
        mContext = context;
        this.title = title1;
        this.content = content1;
        this.aurl = aurl1;
        this.type = type1;
        this.action = action1;

    }

    @Override
    public int getCount() {
        return title.length;
    }

    /**
     * The object is the view returned by instantiateItem and is cast to CardView, so the root of
     * the vpcont layout has to be a CardView.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.vpcont, container, false);
        ImageView backdrop = (ImageView) itemView.findViewById(R.id.backdrop);
        TextView tit = (TextView) itemView.findViewById(R.id.title);
        TextView but_click = (TextView) itemView.findViewById(R.id.but_click);
        String titleText = title[position];
        String contentText = content[position];
        try {
            // The decoded text is kept in locals, and that text is what the click handlers
            // store. The arrays keep the original text, so a page instantiated again decodes it
            // only once.
            titleText = URLDecoder.decode(title[position], "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the text stays in its encoded form; Java requires every platform to
            // support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
        tit.setText(titleText);

        try {
            contentText = URLDecoder.decode(content[position], "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Copied into final locals so the click listeners below can capture them.
        final String viewTitle = titleText, viewContent = contentText;
        // Only the exact type "img" shows the backdrop image and hides the title; any other type
        // shows the title instead.
        if (type[position].equals("img")) {
            backdrop.setVisibility(View.VISIBLE);
            tit.setVisibility(View.GONE);
        } else {
            backdrop.setVisibility(View.GONE);
            tit.setVisibility(View.VISIBLE);
        }

        final SharedPreference1 mPreferences = new SharedPreference1();

        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // web and play both open aurl with an ACTION_VIEW intent in the browsable
                // category; any other action hands the text to Main_view_web through the
                // view_web_tit and view_web_msg preferences instead of intent extras.
                if (action[position].equals("web")||action[position].equals("play")) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(aurl[position]));
                    mContext.startActivity(i);
                } else {
                    mPreferences.putString(mContext, "view_web_tit", viewTitle);
                    mPreferences.putString(mContext, "view_web_msg", viewContent);
                    Intent i = new Intent(mContext, Main_view_web.class);
                    mContext.startActivity(i);
                }
            }
        });

        // Same handling as the backdrop listener; the three listeners are copies, so a change to
        // one has to be made to all.
        tit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (action[position].equals("web")||action[position].equals("play")) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(aurl[position]));
                    mContext.startActivity(i);
                } else {

                    mPreferences.putString(mContext, "view_web_tit", viewTitle);
                    mPreferences.putString(mContext, "view_web_msg", viewContent);
                    Intent i = new Intent(mContext, Main_view_web.class);
                    mContext.startActivity(i);
                }
            }
        });

        but_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (action[position].equals("web")||action[position].equals("play")) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(aurl[position]));
                    mContext.startActivity(i);
                } else {
                    mPreferences.putString(mContext, "view_web_tit", viewTitle);
                    mPreferences.putString(mContext, "view_web_msg", viewContent);
                    Intent i = new Intent(mContext, Main_view_web.class);
                    mContext.startActivity(i);
                }
            }
        });

        // The PagerAdapter contract requires the page to be added to the container here; the
        // returned view is the key later given to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view given back from instantiateItem; it is cast to CardView as in
        // isViewFromObject.
        container.removeView((CardView) object);
    }


}
