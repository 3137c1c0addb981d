package com.drarotor.pasaj.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.view.CustomToast

/**
 * Can help open URLs with Custom Tabs.
 */
object CustomTabsHelper {

    /**
     * @return The resolved browser activities whose packages also provide a Custom Tabs service.
     */
    @JvmStatic fun getCustomTabsPackages(context: Context) =
        context.packageManager.run {
            // A bare "http" URI with an empty host matches generic web browsers rather than apps
            // that handle specific sites.
            val activityIntent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))

            val resolvedActivityList = queryIntentActivities(activityIntent, 0)

            ArrayList<ResolveInfo>().apply {
                for (info in resolvedActivityList) {
                    val serviceIntent = Intent()
                        .setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                        .setPackage(info.activityInfo.packageName)
                    // Browsers without a Custom Tabs service are dropped, so a non-empty result
                    // means a Custom Tab can be launched.
                    if (resolveService(serviceIntent, 0) != null)
                        add(info)
                }
            }
        }

    /**
     * Tries opening the [uri] in a Custom Tab, or else with any app that can view it. If that fails,
     * an error is shown to the user.
     *
     * @return True, if the opening was successful.
     */
    @JvmStatic fun open(context: Context, uri: Uri): Boolean {
        try {
            val customTabsPackages = getCustomTabsPackages(context)
            if (customTabsPackages.isNotEmpty()) { // custom tabs
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setStartAnimations(context, 0, 0)
                    .setExitAnimations(context, 0, 0)
                    .setColorScheme(if(Config.isOnDarkMode(context)) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT)
                    .build()

                customTabsIntent.intent.run {
                    // The first match is used, in whatever order the package manager returned
                    // them.
                    setPackage(customTabsPackages[0].activityInfo.packageName)
                    data = uri
                    ContextCompat.startActivity(context, this, customTabsIntent.startAnimationBundle)
                }
            } else // fallback to browsers
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

            return true
        } catch (e: ActivityNotFoundException) {
            CustomToast.error(context, R.string.no_app_found_to_open_this_link)
        } catch (e: Exception) {
            CustomToast.error(context, R.string.an_error_occurred)
        }
        return false
    }
}
