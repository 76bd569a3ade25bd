/*
 * Marks one payment option as chosen when it is tapped. It moves the highlight from the earlier
 * pick using one-element arrays that every option's listener shares, then plays zoom animations on
 * the chosen view and on a target text view.
 */
package app.payment

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.tnpsc.R
import brinoria.pdf.store.library.WebDetails

class PaymentOptionClickListener(val selectedViews: Array<View?>, val preSelectedViews: Array<View?>, val webDetails: WebDetails, val selectedImages: Array<ImageView?>, val selectedCheckImage: ImageView, val preSelectedImages: Array<ImageView?>, val zoomTarget: TextView) : View.OnClickListener {
	override fun onClick(v: View?) {
		selectedViews[0] = v
		if (preSelectedViews[0] != null) {
			// The earlier view loses its highlight even when it is the tapped one; the selected
			// drawable set below then restores it.
			preSelectedViews[0]!!.setBackground(webDetails.getResources().getDrawable(R.drawable.deselect_payment))
			preSelectedViews[0]!!.clearAnimation()
			// Either branch records the tapped view as the earlier pick for the next tap.
			preSelectedViews[0] = selectedViews[0]
		} else {
			preSelectedViews[0] = v
		}

		selectedImages[0] = selectedCheckImage
		if (preSelectedImages[0] != null) {
			preSelectedImages[0]!!.setImageResource(R.drawable.deselect_check)
			preSelectedImages[0] = selectedImages[0]
		} else {
			preSelectedImages[0] = selectedCheckImage
		}

		selectedViews[0]!!.setBackground(webDetails.getResources().getDrawable(R.drawable.select_payment))
		selectedImages[0]!!.setImageResource(R.drawable.select_check)
		selectedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(webDetails, R.anim.zoom_out_one_time))
		var animation = AnimationUtils.loadAnimation(webDetails, R.anim.zoom_out)
		zoomTarget.startAnimation(animation)
	}
}
