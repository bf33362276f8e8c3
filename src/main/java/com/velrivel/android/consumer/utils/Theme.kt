/*
 * Applies brand colors from a store configuration's JSON to the app's theme colors. The single
 * function reads the "colors" object, walks its entries, and turns each recognised key's string
 * into a Compose Color. Each value passes through the same steps: remove "!default", trim, parse
 * with android.graphics.Color, then hand the result to one of the theme setter functions. Several
 * keys share a setter, for example "color-primary" and "mobile-color-primary". When both appear,
 * whichever entry comes later in the JSON decides the color. Keys the when block does not list are
 * ignored.
 */
package com.velrivel.android.consumer.utils

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import com.velrivel.android.consumer.model.store.configuration.Configuration
import com.velrivel.android.consumer.ui.theme.setDangerColor
import com.velrivel.android.consumer.ui.theme.setFavoriteColor
import com.velrivel.android.consumer.ui.theme.setNavBarColor
import com.velrivel.android.consumer.ui.theme.setPrimaryColor
import com.velrivel.android.consumer.ui.theme.setPrimaryDarkColor
import com.velrivel.android.consumer.ui.theme.setQuaternaryColor
import com.velrivel.android.consumer.ui.theme.setSaleColor
import com.velrivel.android.consumer.ui.theme.setSecondaryColor
import com.velrivel.android.consumer.ui.theme.setSecondaryDarkColor
import com.velrivel.android.consumer.ui.theme.setSuccessColor
import com.velrivel.android.consumer.ui.theme.setTertiaryColor
import com.velrivel.android.consumer.ui.theme.setWarningColor
import com.google.gson.JsonObject

/**
 * Call this after a configuration has loaded. It changes only the colors whose keys are present
 * and leaves every other theme color at its current value. Nothing is returned, and no error is
 * caught here.
 */
fun updateApplicationColorsKt(conf: Configuration?) {
    // A null configuration or a configuration without json makes the call a no-op.
    if (conf?.json != null) {
        // A missing "colors" key also leaves the theme untouched. If "colors" holds something
        // other than a JSON object, getAsJsonObject throws instead.
        if (conf.json.has("colors")) {
            val allColors: JsonObject = conf.json.getAsJsonObject("colors")

            // Entries are visited in the JsonObject's own order, which for Gson is insertion
            // order. For example, {"mobile-color-primary":"#111111","color-primary":"#222222"}
            // ends with primary set to #222222. If a parse throws partway through, the colors
            // applied by earlier entries stay in place and later entries are skipped.
            allColors.entrySet().forEach {
                val key = it.key
                val value = it.value

                if (key != null) {
                    when (key) {

                        "color-primary" -> {
                            // asString throws if the value is a JSON object or an array that does
                            // not hold exactly one element. The replace is case-insensitive. For
                            // example, "#FF5722 !DEFAULT" becomes "#FF5722 " and then "#FF5722",
                            // which parseColor reads as the ARGB int 0xFFFF5722, with alpha filled
                            // in as FF. An unparsable string makes parseColor throw
                            // IllegalArgumentException.
                            val color = value.asString
                            val primaryColor = Color(
                                AndroidColor.parseColor(
                                    color
                                        .replace("!default", "", true)
                                        .trim()
                                )
                            )
                            // The primary color also sets the nav bar color. An explicit
                            // "mobile-color-nav-bar" wins only if it comes after the primary key
                            // in the JSON; a later primary key overwrites it again.
                            setPrimaryColor(primaryColor)
                            setNavBarColor(primaryColor)
                        }

                        "color-secondary" -> {
                            val color = value.asString
                            val secondaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setSecondaryColor(secondaryColor)
                        }

                        "color-tertiary" -> {
                            val color = value.asString
                            val tertiaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setTertiaryColor(tertiaryColor)
                        }

                        "color-quaternary" -> {
                            val color = value.asString
                            val quaternaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setQuaternaryColor(quaternaryColor)
                        }

                        "mobile-color-primary" -> {
                            // Feeds the same setters as "color-primary", including the nav bar
                            // side effect, so the last of the two keys in the JSON wins.
                            val color = value.asString
                            val primaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setPrimaryColor(primaryColor)
                            setNavBarColor(primaryColor)
                        }

                        "mobile-color-primary-dark" -> {
                            // "mobile-color-primary-dark" and "color-primary-dark" both feed
                            // setPrimaryDarkColor, and the later entry wins.
                            val color = value.asString
                            val primaryDark = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setPrimaryDarkColor(primaryDark)
                        }

                        "color-primary-dark" -> {
                            val color = value.asString
                            val primaryDark = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setPrimaryDarkColor(primaryDark)
                        }

                        "mobile-color-secondary" -> {
                            val color = value.asString
                            val secondaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setSecondaryColor(secondaryColor)
                        }

                        "mobile-color-secondary-dark" -> {
                            // The dark secondary color likewise has two keys, this one and
                            // "color-secondary-dark", with the later entry winning.
                            val color = value.asString
                            val secondaryDark = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setSecondaryDarkColor(secondaryDark)
                        }

                        "color-secondary-dark" -> {
                            val color = value.asString
                            val secondaryDark = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setSecondaryDarkColor(secondaryDark)
                        }

                        "mobile-color-tertiary" -> {
                            val color = value.asString
                            val tertiaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setTertiaryColor(tertiaryColor)
                        }

                        "mobile-color-quaternary" -> {
                            val color = value.asString
                            val quaternaryColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setQuaternaryColor(quaternaryColor)
                        }

                        "mobile-color-sale" -> {
                            // Sale color has two keys as well, this one and "color-sale", and the
                            // later entry wins.
                            val color = value.asString
                            val saleColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setSaleColor(saleColor)
                        }

                        "color-danger" -> {
                            // Danger, success and warning each have a single key with no mobile
                            // variant, so nothing else in this loop overrides them.
                            val color = value.asString
                            val dangerColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setDangerColor(dangerColor)
                        }

                        "color-success" -> {
                            val color = value.asString
                            val successColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setSuccessColor(successColor)
                        }

                        "color-warning" -> {
                            val color = value.asString
                            val warningColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setWarningColor(warningColor)
                        }

                        "color-sale" -> {
                            val color = value.asString
                            val saleColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )
                            setSaleColor(saleColor)
                        }

                        "color-favorite" -> {
                            val color = value.asString
                            val favoriteColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setFavoriteColor(favoriteColor)
                        }

                        "mobile-color-favorite" -> {
                            // Shares setFavoriteColor with "color-favorite", and the later entry
                            // wins.
                            val color = value.asString
                            val favoriteColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setFavoriteColor(favoriteColor)
                        }

                        "mobile-color-nav-bar" -> {
                            // The nav bar color is set here and also as a side effect of both
                            // primary keys, so its final value depends on which of those entries
                            // comes last.
                            val color = value.asString
                            val navBarColor = Color(
                                AndroidColor.parseColor(
                                    color.replace("!default", "", true).trim()
                                )
                            )

                            setNavBarColor(navBarColor)
                        }

                    }
                }
            }

        }

    }
}
