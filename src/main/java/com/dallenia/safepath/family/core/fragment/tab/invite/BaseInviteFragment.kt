package com.dallenia.safepath.family.core.fragment.tab.invite

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * A page of the invite screens: shows the invitation's code (EXTRA_OTP_CODE, or the one made
 * later), and as a QR code on the pages that scan it.
 */
abstract class BaseInviteFragment : Fragment(), InviteTabFragment {
    // private: the screens' page factories build pages in apply {}, where otp must be the screen's code
    private var otp: String? = null
    private var codeView: TextView? = null
    private var qrView: ImageView? = null

    /** Whether the page shows the code as a QR code too. */
    open val showsQrCode: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_invite_code, container, false)
        codeView = view.findViewById(R.id.invite_code_text)
        qrView = view.findViewById(R.id.invite_qr_image)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (otp == null) otp = arguments?.getString("EXTRA_OTP_CODE")
        showOtp()
    }

    override fun onOtpCreated(otp: String) {
        this.otp = otp
        showOtp()
    }

    private fun showOtp() {
        val code = otp ?: return
        codeView?.text = code
        qrView?.let {
            if (showsQrCode) {
                it.setImageBitmap(qrCode(code))
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
