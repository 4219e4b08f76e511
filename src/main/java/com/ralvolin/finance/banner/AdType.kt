/*
 * Names the screens that carry ads and gives each the banner sizes offered to its ad request.
 */
package com.ralvolin.finance.banner

import com.google.android.gms.ads.AdSize

enum class AdType {
    /** 開啟應用顯示的廣告 */
    SPLASH_AD,
    /** 個股清單頁的廣告 */
    CELL_AD,
    /** 各個展開頁的廣告 */
    BOTTOM_AD,
    /** 功能展示頁的廣告 */
    GRID_AD;

    val adSizes: Array<AdSize>
        get() {
            // Bottom ads allow only 320x50 and 320x100; every other type gets seven sizes. Each
            // read builds a new array.
            return when(this){
                BOTTOM_AD ->arrayOf(
                    AdSize(320, 50),
                    AdSize(320, 100)
                )
                else -> arrayOf(
                    AdSize(320, 50),
                    AdSize(320, 60),
                    AdSize(320, 100),
                    AdSize(320, 120),
                    AdSize(320, 160),
                    AdSize(320, 250),
                    AdSize.MEDIUM_RECTANGLE
                )
            }
        }
}
