// Stand-in for the Shadowsocks core's profile database (see com.github.shadowsocks.Core): profiles
// are kept in memory, with ids and orders given as the database gives them.
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name: String? = null
    var host = ""
    var remotePort = 8388
    var password = ""
    var method = ""
    var userOrder = 0L
}

object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao internal constructor() {
        private val profiles = LinkedHashMap<Long, Profile>()

        /** MAX(userOrder) + 1, or null with no profile. */
        @Synchronized
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        /** Stores the profile under a new id and returns it. */
        @Synchronized
        fun create(profile: Profile): Long {
            profile.id = (profiles.keys.maxOrNull() ?: 0L) + 1
            profiles[profile.id] = profile
            return profile.id
        }

        @Synchronized
        operator fun get(id: Long): Profile? = profiles[id]
    }
}
