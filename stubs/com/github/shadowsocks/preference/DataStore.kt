// Stand-in for the Shadowsocks core's preferences (see com.github.shadowsocks.Core).
package com.github.shadowsocks.preference

object DataStore {
    @Volatile
    var profileId = 0L
}
