/*
 * Shared UI and system helpers for the jobs screens: styled toasts, bottom-sheet dialogs, share
 * flows, links opened in Custom Tabs or a browser, web views that follow dark mode, animations,
 * and connectivity and installed-app checks. Most methods stand alone and only need a Context, but
 * some call each other. Share_Dialog builds a grid from ShareApps and routes the chosen item
 * through onShareItemClick into share, and the info and privacy dialogs both use isDarkModeOn to
 * set web view darkening. Network_Retry_Dialog leaves its dialog and two cards in object-level
 * fields that callers read after it returns.
 */
package brinoria.jobs.career.placement.job_common_helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.regex.Pattern

import brinoria.jobs.career.placement.Job_lib_SharedPreference1
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Share_Adapter
import brinoria.jobs.career.placement.databinding.JobsLibPrivacyBinding


/**
 * A single process-wide object whose fields hold a dialog and views, so these references stay
 * alive until the next Network_Retry_Dialog call replaces them.
 */
@SuppressLint("StaticFieldLeak")
object Job_lib_Helper {
    /**
     * The SimpleDateFormat pattern read by currentDate, giving a two-digit day, a two-digit month
     * and a four-digit year, separated by slashes.
     */
    private var DATE_FORMAT = "dd/MM/yyyy"
    /**
     * Set only by Network_Retry_Dialog. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter_dialog: BottomSheetDialog
    /**
     * The retry card of the latest network dialog. Callers attach its click handling after
     * Network_Retry_Dialog returns, since the dialog cannot be cancelled and has no handlers of
     * its own.
     */
    lateinit var retry_crd: CardView
    /**
     * Holds the card with id exit_crd from the latest network dialog, and is replaced on every
     * call.
     */
    lateinit var order_crd: CardView

    // Consumes long clicks on the privacy web view
    @JvmStatic
    fun alwaysConsumeLongClick(view: View): Boolean {
        // Returning true marks the long press as handled, so the web view's own long-press
        // handling does not run.
        return true
    }

    /**
     * Opens a WhatsApp chat with the number shown in cmn_txt, with "+91" put in front of that
     * text. The text parameter in the URI stays empty.
     */
    @JvmStatic
    fun openWhatsappChat(cmn_txt: TextView, context: Context, view: View) {
        val id: String = "+91" + cmn_txt.text
        val uri =
            Uri.parse("whatsapp://send?text=" + "&phone=" + id)
        val sendIntent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            // Any failure to start the intent, including no app for the whatsapp scheme, ends in
            // an error-styled toast (type 1).
            MY_TOAST_CENTER(context, "Whatsapp have not been installed.", 1)
        }
    }

    // Consumes long clicks on the info web view
    @JvmStatic
    fun consumeInfoLongClick(view: View): Boolean {
        // Same consuming behaviour as alwaysConsumeLongClick, but used for the info dialog's web
        // view.
        return true
    }

    /**
     * Lists the activities that accept a plain-text ACTION_SEND. The extra text plays no part in
     * matching. Share_Dialog feeds this list to the adapter, and onShareItemClick queries it
     * again, so a selected index is only meaningful while both queries return the same order.
     */
    private fun ShareApps(context: Context): List<ResolveInfo> {
        val apps: MutableList<ResolveInfo>
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
        intent.type = "text/plain"
        val pm = context.packageManager
        apps = pm.queryIntentActivities(intent, 0);
        return apps;
    }

    /**
     * Click handler for the share dialog's button. It turns the adapter's selected index back into
     * a ResolveInfo and hands it to share.
     */
    @JvmStatic
    fun onShareItemClick(
        adapter: Job_lib_Job_Share_Adapter,
        context: Context,
        Share_Content: String,
        dialog: BottomSheetDialog,
        view: View
    ) {

        // A selected index of -1 means nothing is chosen, and that case goes to the else branch
        // with an info toast (type 3) while the dialog stays open.
        if (adapter.getselected_item == null || adapter.getselected_item != -1) {
            share(
                ShareApps(context)[adapter.getselected_item!!],
                Share_Content,
                context
            )
            // The dialog is closed only after share has started its intent.
            dialog.dismiss()
        } else {
            MY_TOAST_CENTER(
                context,
                "Choose share application",
                3
            )
        }
    }

    /**
     * Plain centred system toast, used as the fallback when the custom toast layout cannot be
     * built.
     */
    private fun optional_toast(context: Context, message: String) {
        val Msg = Toast.makeText(
            context,
            "" + message,
            Toast.LENGTH_SHORT
        )
        Msg.setGravity(Gravity.CENTER, 0, 0)
        Msg.show()
    }

    /**
     * Builds a standalone header row whose click opens a WhatsApp chat with Wh_Number.
     */
    @SuppressLint("SetTextI18n", "MissingInflatedId")
    fun Add_Child_view(jobid: String, context: Context, Wh_Number: String): View {
        // Inflated with no parent, so the caller must add the returned view to a container.
        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(context).inflate(R.layout.job_lib_child_header_lay, null)
        val cmn_txt = view.findViewById<TextView>(R.id.cmn_txt)!!
        val parent_lay = view.findViewById<LinearLayout>(R.id.parent_lay)!!
        cmn_txt.text = Wh_Number
        // The listener reads cmn_txt when clicked, so any later change to that text changes which
        // number is dialled.
        parent_lay.setOnClickListener { openWhatsappChat(cmn_txt, context, it) }
        return view
    }

    /**
     * The color argument is a color resource id and is resolved through ContextCompat, not a raw
     * ARGB value.
     */
    fun Card_BG_Color(context: Context, cardView: CardView, color: Int) {
        val bg_color: Int = ContextCompat.getColor(context, color)
        cardView.setCardBackgroundColor(bg_color)
    }

    /**
     * Pulls the first run of ten consecutive digits out of pasted text. For example, "Call
     * 0123456789 now" has length 19, so start positions 0 to 9 are tested and position 5 matches,
     * giving "0123456789".
     */
    fun Get_Number(pasteData: String): String {
        var number = ""
        // Only text longer than ten characters is scanned. Text of exactly ten characters is
        // returned as-is without a digit check, and shorter text gives "".
        if (pasteData.length > 10) {
            // only start positions that leave room for ten characters
            for (i in 0..pasteData.length - 10) {
                if (Character.isDigit(pasteData[i]) && Character.isDigit(pasteData[i + 1])
                    && Character.isDigit(
                        pasteData[i + 2]
                    ) && Character.isDigit(pasteData[i + 3])
                    && Character.isDigit(pasteData[i + 4]) && Character.isDigit(
                        pasteData[i + 5]
                    )
                    && Character.isDigit(pasteData[i + 6]) && Character.isDigit(
                        pasteData[i + 7]
                    )
                    && Character.isDigit(pasteData[i + 8]) && Character.isDigit(
                        pasteData[i + 9]
                    )
                ) {
                    // The first match wins and the loop stops, so later digit runs are ignored.
                    number = pasteData.substring(i, i + 10)
                    break
                }
            }
        } else if (pasteData.length == 10) {
            number = pasteData
        }
        return number

    }

    /**
     * Hides the soft keyboard for the window that view belongs to. The view must be attached,
     * because its window token is used.
     */
    fun Hide_Keyboard(context: Context, view: View) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view
                .windowToken, 0
        )
    }

    /**
     * Shows a centred custom toast whose style is chosen by type: 0 success, 1 error, 2 warning, 3
     * info. Any other value leaves the layout's default title, icon and colors.
     */
    fun MY_TOAST_CENTER(context: Context, message: String?, type: Int) {
        try {
            val inflater = LayoutInflater.from(context)
            @SuppressLint("InflateParams") val dialog_view =
                inflater.inflate(R.layout.job_lib_custom_toast, null)
            val messageText = dialog_view.findViewById<TextView>(R.id.txtvw)!!
            val title_txt = dialog_view.findViewById<TextView>(R.id.title_txt)!!
            val ic_img = dialog_view.findViewById<ImageView>(R.id.ic_img)!!
            val line_crd = dialog_view.findViewById<CardView>(R.id.line_crd)!!
            val bg_line_crd = dialog_view.findViewById<CardView>(R.id.bg_line_crd)!!
            // Holds the chosen color resource id, which is reused for the title text and the solid
            // bar card.
            var color = 0
            when (type) {
                0 -> {
                    title_txt.text = "Success"
                    color = R.color.jobs_lib_success
                    title_txt.setTextColor(ContextCompat.getColor(context, color))
                    ic_img.setImageResource(R.drawable.job_lib_toast_success)
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_success_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(color))
                }

                1 -> {

                    title_txt.text = "Error"
                    color = R.color.jobs_lib_error
                    title_txt.setTextColor(ContextCompat.getColor(context, color))
                    ic_img.setImageResource(R.drawable.job_lib_toast_error)
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_error_trans))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(color))
                }

                2 -> {
                    title_txt.text = "Warning"
                    color = R.color.jobs_lib_warning
                    title_txt.setTextColor(ContextCompat.getColor(context, color))
                    ic_img.setImageResource(R.drawable.job_lib_toast_warning)
                    // The warning and info icons are tinted with the accent color using SRC_IN.
                    // The success and error icons keep their own colors.
                    ic_img.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            color
                        ), PorterDuff.Mode.SRC_IN
                    )
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_warning_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(color))
                }

                3 -> {
                    color = R.color.jobs_lib_info
                    title_txt.text = "Info"
                    title_txt.setTextColor(ContextCompat.getColor(context, color))
                    ic_img.setImageResource(R.drawable.job_lib_toast_info)
                    ic_img.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            color
                        ), PorterDuff.Mode.SRC_IN
                    )
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_info_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(color))
                }
            }
            messageText.text = message
            // A Toast with a custom view replaces the standard text toast. Its gravity puts it at
            // the centre of the screen.
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.view = dialog_view
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
            optional_toast(context, message!!)
        }
    }

    /**
     * Shows a non-cancellable bottom sheet with the given title, description and button text, and
     * returns it.
     */
    fun Network_Retry_Dialog(
        context: Activity,
        title: String,
        description: String,
        btn_txt: String
    ): BottomSheetDialog {
        val view = context.layoutInflater.inflate(R.layout.job_lib_network_retry_layout, null)
        // Each call replaces filter_dialog, retry_crd and order_crd, so only the most recent
        // dialog is reachable through these fields.
        filter_dialog = BottomSheetDialog(context, R.style.CustomDialogTheme)
        filter_dialog.setContentView(view)
        val window = filter_dialog.window
        // The transparent window background lets the layout's own rounded card shape show.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Back press and outside taps cannot close it, so the caller must dismiss it through the
        // cards.
        filter_dialog.setCancelable(false)
        filter_dialog.setCanceledOnTouchOutside(false)
        val network_title = filter_dialog.findViewById<TextView>(R.id.network_title)!!
        val des = filter_dialog.findViewById<TextView>(R.id.network_des)!!
        val btn_txt1 = filter_dialog.findViewById<TextView>(R.id.retry_txt)!!
        retry_crd = filter_dialog.findViewById(R.id.retry_crd)!!
        order_crd = filter_dialog.findViewById(R.id.exit_crd)!!
        btn_txt1.text = btn_txt;
        network_title.text = title
        des.text = description
        filter_dialog.show()
        return filter_dialog
    }

    /**
     * Picks a uniformly random entry from a color array resource. An empty array would make
     * nextInt(0) throw IllegalArgumentException.
     */
    fun Random_Color(context: Context): Int {
        val color_array = context.resources.getIntArray(R.array.jobs_lib_androidcolors)
        val randomColor = color_array[Random().nextInt(color_array.size)]
        return randomColor
    }

    /**
     * Same as Random_Color, but drawn from a different color array resource.
     */
    fun Random_Color2(context: Context): Int {
        val color_array = context.resources.getIntArray(R.array.jobs_lib_newandroidcolors)
        val randomColor = color_array[Random().nextInt(color_array.size)]
        return randomColor
    }

    /**
     * Shows a bottom sheet with a two-column grid of apps that can receive shared text. The share
     * button sends the prefixed content to the chosen app.
     */
    fun Share_Dialog(context: Context, Content: String) {
        val dialog = BottomSheetDialog(
            context,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.job_lib_share_dialog)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        val share_crd = dialog.findViewById<CardView>(R.id.share_crd)!!
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The text sent is the manifest meta-data value for jobs_lib_job_share_content, then two
        // line breaks, then Content.
        val Share_Content: String =
            getContentFromMetaData(context, "jobs_lib_job_share_content") + "\n\n" + Content
        val adapter = Job_lib_Job_Share_Adapter(
            context,
            ShareApps(context),
            context.packageManager
        )
        recyclerView.adapter = adapter
        // The click passes the adapter itself, so the selection is read when the button is
        // pressed, not when the dialog is built.
        share_crd.setOnClickListener {
            onShareItemClick(
                adapter,
                context,
                Share_Content,
                dialog,
                it
            )
        }
        dialog.show()
    }

    fun View_BG_Color(context: Context, view: View, color: Int) {
        val bg_color: Int = ContextCompat.getColor(context, color)
        view.setBackgroundColor(bg_color)
    }

    /**
     * Text that is empty or only whitespace hides the view with GONE, which frees its layout
     * space. Any other text makes it visible.
     */
    fun Visibleornot(text: String, view: View) {
        if ((text.trim().toString()).length == 0) view.visibility =
            View.GONE else view.visibility = View.VISIBLE
    }

    /**
     * Animates the float property named by Name on the view from 1 to 1.15 over 500 ms and back,
     * without end until cancelled.
     */
    fun Zoom_Animation(cmn_crd: View?, Name: String) {
        val animator = ObjectAnimator.ofFloat(cmn_crd, Name, 1f, 1.15f)
        animator.duration = 500
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    /**
     * Scales the view uniformly between 1 and 1.2 through MyAnimatorUpdateListener.
     */
    fun Zoom_Anime(view: View?) {
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.2f)
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener(MyAnimatorUpdateListener(view!!))
        // ValueAnimator.RESTART equals 1, so this is a single repeat: with REVERSE the scale grows
        // to 1.2 and returns to 1, about 1000 ms in total.
        valueAnimator.repeatCount = ValueAnimator.RESTART
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.start()
    }

    /**
     * Reports whether the package is installed. A missing package makes getPackageInfo throw
     * NameNotFoundException, which maps to false.
     */
    fun checkappInstalled(context: Context, packagename: String): Boolean {
        val pm = context.packageManager
        val flag: Boolean
        flag = try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return flag
    }

    fun currentDate(): String {
        // A new formatter per call, using the default locale and time zone.
        val sdf = SimpleDateFormat(DATE_FORMAT)
        val c = Date()
        return sdf.format(c)
    }

    /**
     * Opens url in a Custom Tab colored with the primary color. It falls back to a plain browsable
     * VIEW intent when no handler exists or a NullPointerException occurs.
     */
    fun custom_tabs(context: Context, url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            val colorPrimary = R.color.jobs_lib_colorPrimary
            // OR-ing with 0xff000000 forces full alpha. For example, a resource color of
            // 0x803F51B5 becomes 0xFF3F51B5.
            val navigationBarColor: Int = ContextCompat.getColor(context, colorPrimary) or 0xff000000.toInt()
            val toolbarColor: Int = 0xff000000.toInt() or ContextCompat.getColor(context, colorPrimary)
            val secondaryToolbarColor: Int = ContextCompat.getColor(context, colorPrimary)
            // toolbar and navigation bar colors for color scheme 2
            builder.setColorSchemeParams(
                2, CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor)
                    .setSecondaryToolbarColor(secondaryToolbarColor)
                    .setNavigationBarColor(navigationBarColor).build()
            )
            builder.build().launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            var link = url
            if (!url.startsWith("http")) {
                link = "http://$url"
            }
            try {
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                i.data = Uri.parse(link)
                // If no browser handles this either, the error is only printed and nothing is
                // shown to the user.
                context.startActivity(i)
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            var link = url
            if (!url.startsWith("http")) {
                link = "http://$url"
            }
            try {
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                i.data = Uri.parse(link)
                context.startActivity(i)
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Reads a string from the application's manifest meta-data under the given key.
     */
    fun getContentFromMetaData(context: Context, content: String): String? {
        // This default survives only when the package lookup throws. Otherwise it is replaced by
        // getString, which yields null for an absent key.
        var value: String? = "Shared by Career Finder"
        try {
            value = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString(
                    content
                )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Resolves the activity class whose fully qualified name is stored in the meta-data key
     * app_class_jobs_lib.
     */
    fun getOpenActivity(context: Context): Class<*>? {
        var activity: Class<*>? = null

        // Prefixing "" turns a null meta-data value into the text "null", which Class.forName
        // cannot find, so the method then returns null.
        val activity_name =
            "" + getContentFromMetaData(
                context,
                "app_class_jobs_lib"
            )

        println("== dev activity : $activity_name")
        try {
            activity = Class.forName(activity_name)
        } catch (e: ClassNotFoundException) {
            // unknown class: null is returned
        }
        return activity
    }

    /**
     * Decides dark mode. When the stored CONFIG_MODE_CHANGE_FIRST value equals "", it follows the
     * system night-mode bits. Otherwise it returns the stored CONFIG_MODE_CHANGE boolean.
     */
    fun isDarkModeOn(context: Context): Boolean {
        val sharedPreference = Job_lib_SharedPreference1()
        return if ((sharedPreference.getString(
                context,
                "CONFIG_MODE_CHANGE_FIRST"
            )) == ""
        ) {
            (context.resources
                .configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            (sharedPreference.getBoolean(context, "CONFIG_MODE_CHANGE"))
        }
    }

    /**
     * Returns true only when the active network uses cellular or Wi-Fi. A null context, no active
     * network, or other transports such as Ethernet give false. It checks the transport type, not
     * whether the internet can actually be reached.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, NetworkCapabilities of the active network are checked. Older releases use
        // the deprecated NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    )
                ) {
                    return true
                }
            }
        } else {
            @Suppress("DEPRECATION") val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                // connected to the internet
                @Suppress("DEPRECATION")
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Replaces all compound drawables with the from drawable on the left, then tints it with the
     * color resource using SRC_IN.
     */
    fun setTextViewDrawableColor(textView: TextView, color: Int, from: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(from, 0, 0, 0)
        // compoundDrawables returns four slots: left, top, right and bottom. Only the left slot is
        // filled here, and null slots are skipped.
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        textView.context,
                        color
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    fun share(appInfo: ResolveInfo, content: String, context: Context) {
        if ((appInfo.activityInfo.packageName) == "com.whatsapp") {
            var content = content
            // The percent sign is encoded first, so the %26, %2B and %23 added in the next steps
            // are not encoded again. For example, "A&B#1" becomes "A%26B%231".
            content = Pattern.compile("%").matcher(content).replaceAll("%25")
            content = Pattern.compile("&").matcher(content).replaceAll("%26")
            content = Pattern.compile("\\+").matcher(content).replaceAll("%2B")
            content = Pattern.compile("#").matcher(content).replaceAll("%23")
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "text/*"
            share.putExtra(Intent.EXTRA_SUBJECT, "Career Finder")
            val uri = Uri.parse("whatsapp://send?text=$content")
            // The action is switched to ACTION_VIEW, so the text reaches WhatsApp through the URI
            // and not through extras.
            share.action = Intent.ACTION_VIEW
            share.data = uri
            share.setPackage("com.whatsapp")
            context.startActivity(share)
        } else {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_SUBJECT, "Career Finder")
            share.putExtra(Intent.EXTRA_TEXT, content)
            // The explicit component targets exactly the activity the user picked, not a chooser.
            share.setComponent(
                ComponentName(
                    appInfo.activityInfo.packageName,
                    appInfo.activityInfo.name
                )
            )
            share.type = "text/*"
            context.startActivity(share)
        }
    }

    /**
     * Shows a bottom sheet whose web view renders content through webview, with page darkening
     * matched to isDarkModeOn.
     */
    fun showInfoDialog(context: Context, content: String) {
        val dialog = BottomSheetDialog(
            context,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.job_lib_info_popup)
        val info_text = dialog.findViewById<WebView>(R.id.info_text)!!
        // Long presses are consumed so the web view's own long-press handling does not run on the
        // info text.
        info_text.setOnLongClickListener { consumeInfoLongClick(it) }
        webview(content, info_text)
        val webSettings: WebSettings = info_text.settings
        webSettings.setJavaScriptEnabled(true)
        // This only has an effect where the WebView supports FORCE_DARK. On Android 10 and later,
        // algorithmic darkening is tried first, and setForceDark is used if that call throws.
        if (isDarkModeOn(context)) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, true)
                    } catch (e: java.lang.Exception) {
                        WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_ON)
                    }
                } else {
                    WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_ON)
                }
            }
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                            webSettings,
                            false
                        )
                    } catch (e: java.lang.Exception) {
                        WebSettingsCompat.setForceDark(
                            webSettings,
                            WebSettings.FORCE_DARK_OFF
                        )
                    }
                } else {
                    WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_OFF)
                }
            }
        }
        val text_ok = dialog.findViewById<View>(R.id.text_ok)
        // A safe call: if the layout has no text_ok view, the dialog gets no dismiss button.
        text_ok?.setOnClickListener(MyOnClickListener(dialog))
        dialog.show()
    }

    /**
     * Shows a dialog that loads url in a web view. The progress bar gives way to the page once
     * loading is complete.
     */
    fun showPrivacy(context: Activity, url: String) {
        val jobsLibPrivacyBinding = JobsLibPrivacyBinding.inflate(LayoutInflater.from(context))
        val privacy = Dialog(
            context,
            android.R.style.Theme_DeviceDefault_Dialog_MinWidth
        )
        privacy.setContentView(jobsLibPrivacyBinding.root)
        val window = privacy.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val webView = jobsLibPrivacyBinding.webView
        val progressBar = jobsLibPrivacyBinding.progressBar
        // The client switches visibility at 100% progress, so the page appears only once loading
        // finishes.
        webView.webChromeClient = MyWebChromeClient(progressBar, jobsLibPrivacyBinding.webView)
        jobsLibPrivacyBinding.webView.loadUrl(url)
        jobsLibPrivacyBinding.webView.setOnLongClickListener { alwaysConsumeLongClick(it) }
        // JavaScript and dark settings are applied after loadUrl is called, on the same settings
        // object the web view uses.
        val webSettings: WebSettings = jobsLibPrivacyBinding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        if (isDarkModeOn(context)) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, true)
                    } catch (e: java.lang.Exception) {
                        WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_ON)
                    }
                } else {
                    WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_ON)
                }
            }
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, false)
                    } catch (e: Exception) {
                        WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_OFF)
                    }
                } else {
                    WebSettingsCompat.setForceDark(webSettings, WebSettings.FORCE_DARK_OFF)
                }
            }
        }
        // The dialog is skipped when the activity is finishing, because showing a window for a
        // finishing activity can throw.
        if (!context.isFinishing) {
            privacy.show()
        }
    }

    /**
     * The body gets 13px text, 20px lines, justified alignment and a white font tag with face
     * Bamini. The replace matches only the exact lowercase "<font face=bamini>", so the wrapper's
     * own tag is never changed, while such tags inside html turn black.
     */
    fun webview(html: String, webView: WebView) {
        val pish = "<!DOCTYPE html><head><style> body{font-size:13px; LINE-HEIGHT:20px;}</style> </head><body> <div align=justify>  <font face=Bamini color=#FFFFFF>"
        val posh = "</font>  </div></body></html>"
        val core = (pish + html + posh).replace("<font face=bamini>", "<font  color=#000000>")
        // Relative resource paths inside html resolve against the app's asset images folder. The
        // page is treated as UTF-8 HTML.
        webView.loadDataWithBaseURL("file:///android_asset/images/", core, "text/html", "utf-8", null)
    }

    /**
     * Hides the progress bar and shows the web view when loading reaches 100. Lower values change
     * nothing.
     */
    class MyWebChromeClient(private val progressBar: ProgressBar, private val webView: WebView) :
        WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Copies the animator's current float value into both scale axes, so the view grows evenly.
     * The cast holds because Zoom_Anime animates floats.
     */
    class MyAnimatorUpdateListener(private val view: View) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.scaleX = (animation.animatedValue as Float)
            view.scaleY = (animation.animatedValue as Float)
        }
    }

    /**
     * Dismisses the given dialog on any click. showInfoDialog uses it for its OK view.
     */
    class MyOnClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }
}
