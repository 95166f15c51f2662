/*
 * Runs the VPN page. The view model's state LiveData sets the status text, the button and the
 * shared busy flag. A button click either stops the connection, is ignored while busy, or goes
 * through connect, which asks for system VPN consent when it is missing before the model connects.
 * Result codes become toasts, and each time the page is shown it places the VpnN native ad.
 */
package com.android.wallpaper.ui.fragment

import android.app.Activity
import android.net.VpnService
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.ads.AdManager
import com.android.wallpaper.ads.entity.BTag
import com.android.wallpaper.databinding.FragmentVpnBinding
import com.android.wallpaper.model.VPNViewModel
import com.android.wallpaper.model.stopConnect
import com.android.wallpaper.ui.activity.Base
import com.android.wallpaper.vpn.data.ResultCode
import com.android.wallpaper.vpn.manager.ServerManager
import com.github.shadowsocks.bg.BaseService
import com.superfancy.paper.R
import kotlinx.coroutines.launch

/**
 * Page 1 of the main screen: the current server, the connection state and one button that
 * connects or disconnects.
 */
class VPNFragment : BaseFragment<FragmentVpnBinding>() {

    /**
     * Scoped to this fragment, so the model survives view recreation until the fragment itself is
     * destroyed.
     */
    val model: VPNViewModel by viewModels()

    /**
     * The system VPN consent screen; loading is skipped while it is up.
     */
    private val vpnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (requireActivity() as Base<*>).setSkipLoading(false)
        // Any other result, such as the user refusing consent, starts nothing here.
        if (it.resultCode == Activity.RESULT_OK) model.startConnect()
    }

    override fun bindLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentVpnBinding {
        return FragmentVpnBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Registered as a lifecycle observer so the model receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(model)
        showServer()
    }

    override fun initListener() {
        bind.vpnConnect.setOnClickListener {
            when (model.stateData.value) {
                BaseService.State.Connected -> {
                    // Stopping is set before the stop runs, so the observer disables the button
                    // and a second tap falls into the ignored branch.
                    model.stateData.value = BaseService.State.Stopping
                    lifecycleScope.launch { stopConnect() }
                }
                BaseService.State.Connecting, BaseService.State.Stopping -> {}
                else -> connect()
            }
        }
    }

    override fun initData() {
        model.stateData.observe(viewLifecycleOwner) { state ->
            val busy = state == BaseService.State.Connecting || state == BaseService.State.Stopping
            // Tells the shared masterModel that a connection change is under way for as long as
            // the state is Connecting or Stopping.
            masterModel.interceptData.value = busy
            bind.vpnState.setText(
                when (state) {
                    BaseService.State.Connecting -> R.string.vpn_connecting
                    BaseService.State.Connected -> R.string.vpn_connected
                    BaseService.State.Stopping -> R.string.vpn_stopping
                    BaseService.State.Stopped -> R.string.vpn_stopped
                    else -> R.string.vpn_idle
                }
            )
            bind.vpnConnect.isEnabled = !busy
            bind.vpnConnect.setText(if (state == BaseService.State.Connected) R.string.vpn_disconnect else R.string.vpn_connect)
            showServer()
            // Runs on every delivery of Connected, and LiveData delivers it again whenever a new
            // view's observer is attached.
            if (state == BaseService.State.Connected) AdManager().showIn(requireActivity(), BTag.ConnectI, null)
        }
        model.codeData.observe(viewLifecycleOwner) { code ->
            val message = when (code) {
                ResultCode.emptyServer -> R.string.vpn_empty_server
                ResultCode.pingFailed -> R.string.vpn_ping_failed
                ResultCode.noNetwork -> R.string.vpn_no_network
                else -> return@observe
            }
            // Only the three codes above reach here, because any other code returns from the
            // observer first.
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // -11: the guide dialog's OK, with the VPN permission held, asks for a connection at once.
        masterModel.notifyPageData.observe(viewLifecycleOwner) {
            if (it == -11) connect()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Runs only when the page becomes visible, and the callback then asks for a new VpnN
            // load so an ad can be ready for the next showing.
            AdManager().showNa(requireActivity().lifecycle.currentState, BTag.VpnN, bind.vpnContainer) {
                AdManager.load(BTag.VpnN)
            }
        }
    }

    private fun connect() {
        val intent = VpnService.prepare(requireContext())
        // prepare returns null when the app already holds the user's VPN consent, so the model can
        // connect at once.
        if (intent == null) {
            model.startConnect()
        } else {
            // Coming back without a connection returns the state to Idle.
            model.cancelConnectCheck = true
            (requireActivity() as Base<*>).setSkipLoading(true)
            // The result comes back to vpnLauncher, which clears the skip flag again.
            vpnLauncher.launch(intent)
        }
    }

    private fun showServer() {
        // Also called on every state change, so the flag and name follow whichever server
        // currentServer holds.
        val (icon, name) = ServerManager.currentServer.localConfCountry()
        bind.vpnFlag.setImageResource(icon)
        bind.vpnServer.text = name
    }
}
