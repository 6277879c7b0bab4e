package extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** This app's own package info (version name and code); null if the package manager does not know it. */
fun Context.getPackageInfo2(): PackageInfo? = try {
    packageManager.getPackageInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}
