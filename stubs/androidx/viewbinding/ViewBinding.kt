// Stand-in for androidx.viewbinding, which no registry here serves: the one member that the
// hand-written bindings of com.android.wallpaper.databinding implement.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
