/*
 * Gives typed access to the VPN page that VPNFragment drives: the flag and name of the current
 * server, the state text, the connect button, and the FrameLayout that takes the VpnN native ad.
 * inflate goes through inflateBinding and then bind.
 */
package com.android.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.superfancy.paper.R

/** Binding of layout/fragment_vpn.xml, written as the view binding generator writes it. */
class FragmentVpnBinding private constructor(
    override val root: LinearLayout,
    val vpnFlag: ImageView,
    val vpnServer: TextView,
    val vpnState: TextView,
    val vpnConnect: Button,
    val vpnContainer: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentVpnBinding =
            inflater.inflateBinding(R.layout.fragment_vpn, parent, attachToParent, ::bind)

        /**
         * Each id is looked up under the root, which the cast requires to be a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View) = FragmentVpnBinding(
            root as LinearLayout,
            root.findViewById(R.id.vpn_flag),
            root.findViewById(R.id.vpn_server),
            root.findViewById(R.id.vpn_state),
            root.findViewById(R.id.vpn_connect),
            root.findViewById(R.id.vpn_container),
        )
    }
}
