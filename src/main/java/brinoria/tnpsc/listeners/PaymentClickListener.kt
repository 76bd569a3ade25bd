package brinoria.tnpsc.listeners

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import brinoria.ActivityNewSyllabus
import brinoria.tnpsc.Content_Show
import app.payment.UpiOptionPayClickListener

/**
 * Fields are untyped. Kind 0 reads them as syllabus activity, topic TextView, category id and
 * context; any other kind reads them as selection flags, activity, PdfStoreFragment and dialog.
 */
class PaymentClickListener(val target: Any?, val anchor: KeyEvent.Callback?, val query: Any?, val host: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val syllabus = target as ActivityNewSyllabus?
                val tv = anchor as TextView?
                val cid = query as String?
                val c = host as Context?
                try {
                    // quotes are doubled so the values stay inside their SQL string literals
                    val topic = tv!!.text.toString().replace("'", "''")
                    val catId = cid?.replace("'", "''")
                    // Example: topic "it's" becomes "it''s". A null category id is concatenated as
                    // the text null. The subquery counts rows for the topic across all categories.
                    syllabus!!.listCursor = syllabus.dbHelper.runQuery("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ")

                    println("###########################c1.getCount()" + syllabus.listCursor.count)

                    println("###########################c1 select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ")

                    if (syllabus.listCursor != null) {
                        // Only the first row's content is used.
                        syllabus.listCursor.moveToFirst()

                        val contentByte = syllabus.listCursor.getString(syllabus.listCursor.getColumnIndexOrThrow("content"))

                        println("===========================contentByte$contentByte")

                        val url = "file:///android_asset/$contentByte"
                        val intent = Intent(c, Content_Show::class.java)
                        intent.putExtra("query", url)
                        intent.putExtra("query1", "")
                        c!!.startActivity(intent)
                    }
                } finally {
                    // Runs even when the query or startActivity throws, so the cursor is always
                    // closed.
                    if (syllabus!!.listCursor != null) {
                        syllabus.listCursor.close()
                    }
                }
            }

            else -> UpiOptionPayClickListener(target, anchor, query, host).onClick(view) // moved into app.payment.UpiOptionPayClickListener
        }
    }
}
