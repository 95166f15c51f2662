/*
 * Turns remote config strings into in-memory state: each parse method Base64-decodes its input to
 * UTF-8 JSON and writes the result into ServerManager or DataManager. It also exposes the app mode
 * read from manifest meta-data and a shared Firebase Analytics instance.
 */
package com.android.wallpaper.config

import android.content.pm.PackageManager
import android.util.Base64

import com.android.wallpaper.ads.DataManager
import com.android.wallpaper.ads.entity.Board
import com.android.wallpaper.ads.entity.BoardConfig
import com.android.wallpaper.app.App
import com.android.wallpaper.vpn.data.Server
import com.android.wallpaper.vpn.manager.ServerManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.nio.charset.StandardCharsets

import org.json.JSONObject

object DataConfigManager {

    /**
     * Reads the "app_mode" meta-data entry on first access only; the value is then cached for the
     * process lifetime.
     */
    val appMode: String by lazy {
        val applicationInfo = App.getApp().packageManager.getApplicationInfo(
            App.getApp().packageName,
            PackageManager.GET_META_DATA
        )
        val bundle = applicationInfo.metaData
        bundle.get("app_mode") as String
    }

    val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Decoding and Gson parsing both run before serverList is cleared, so malformed input throws
     * and leaves the old list intact. The rebuilt list always starts with smartServer, followed by
     * the parsed servers in their JSON order.
     */
    fun parseServerConfig(jstr: String) {
        val gson = Gson()
        val baseStr = Base64.decode(jstr, Base64.NO_WRAP)
        val jsonStr = String(baseStr, StandardCharsets.UTF_8)
        val type = object : TypeToken<List<Server>>() {}.type
        val data: List<Server> = gson.fromJson(jsonStr, type)
        ServerManager.serverList.clear()
        ServerManager.serverList.add(ServerManager.smartServer)
        ServerManager.serverList.addAll(data)
    }

    /**
     * Null or empty input returns early and leaves DataManager untouched. Otherwise the JSON
     * object's "config" and "boards" values are parsed separately. A missing key yields an empty
     * string, which Gson turns into null.
     */
    fun parseAdConfig(jstr: String?) {
        if (jstr.isNullOrEmpty()) return
        val baseStr = Base64.decode(jstr, Base64.NO_WRAP)
        val jsonStr = String(baseStr, StandardCharsets.UTF_8)

        val obj = JSONObject(jsonStr)
        val gson = Gson()
        DataManager.boardConfig = gson.fromJson(obj.optString("config"), BoardConfig::class.java)

        val type = object : TypeToken<List<Board>>() {}.type
        val boardList: List<Board>? = gson.fromJson(obj.optString("boards"), type)
        // Each board's entries are sorted before the list is published, so readers of
        // DataManager.boardList see them already ordered.
        boardList?.forEach { it.sortByPriority() }
        DataManager.boardList = boardList

    }



}
