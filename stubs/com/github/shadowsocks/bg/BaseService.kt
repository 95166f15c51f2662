// Stand-in for the Shadowsocks core's service states (see com.github.shadowsocks.Core).
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
