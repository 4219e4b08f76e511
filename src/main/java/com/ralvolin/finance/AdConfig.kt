/*
 * Pairs each ad placement with an ad format and an ad unit path, and works out a test unit path
 * from the format alone. Each constant is built from two constructor values, an AdType and a
 * unitId string. The testId property is computed once per constant while the enum initializes, by
 * matching that constant's AdType. Callers pick a placement constant and read either unitId or
 * testId. All three properties are read-only vals, so the constants can be read in any order.
 */
package com.ralvolin.finance

import com.ralvolin.finance.banner.AdType

/**
 * Declaration order sets each constant's ordinal and the order returned by values(), so inserting
 * a constant mid-list shifts the ordinals of every constant after it. valueOf finds constants by
 * their exact Kotlin name, so renaming one changes that lookup. Only the adType argument feeds the
 * testId choice at the end of the enum; unitId plays no part in it.
 */
enum class AdConfig(val adType: AdType, val unitId: String) {
    /////////////////////////    ad-hocパターン / 部署    //////////////////////////////
    //<<common>>
    Splash(AdType.SPLASH_AD, "/YOUR_NETWORK_CODE/Android_nowfinance_CA_new"),
    //<<common>>

    //<<slideOut>>
    PopupMenuBottom(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_SlideMenu_banner"),
    //<<slideOut>>

    //市況・株価タブ 銘柄リスト
    //<<marketQuotes>>
    MyStockBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Stock_FP_Bottom"), // for holderView
    /**
     * BOTTOM_AD matches neither explicit branch of testId, so HSIBottom falls to the else branch
     * and gets the bottom-banner test path. The same holds for every other BOTTOM_AD constant.
     */
    HSIBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_HSI_FP_Bottom"), // for holderView
    //<<marketQuotes>>

    //<<quotes>><<news>><<localStock>>
    HSI1stCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_HSI_1st_Cell"),
    /**
     * The four HSI cell constants differ only in unitId. Each is CELL_AD, so all four give the
     * same cell test path when testId is read.
     */
    HSI2ndCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_HSI_2nd_Cell"),
    HSI3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_HSI_3rd_Cell"),
    /**
     * Placement order lives only in the constant names and unit paths, not in any numeric field.
     * Code that wants the fourth HSI slot must name HSI4thCell directly.
     */
    HSI4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_HSI_4th_Cell"),
    //<<quotes>><<news>><<localStock>>
    //Newsタブ
    //<<news>>
    NewsDetailTransitionAd(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_TA001"),
    /**
     * Being BOTTOM_AD, NewsBottom resolves testId through the else branch, like HSIBottom.
     */
    NewsBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_Bottom"), // for holderView
    NewsCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_Cell001"),
    /**
     * NewsCellSmall and NewsCellSmall2 are separate constants with different unit paths but the
     * same CELL_AD type. Choosing between them changes only unitId; testId stays the same.
     */
    NewsCellSmall2(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_top_cell"),
    /**
     * The Small/Large pair is told apart by unitId alone. Both are CELL_AD, so any layout
     * difference between them must come from the code that reads the constant.
     */
    NewsCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_LargeCell"),
    News3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_3rd_Cell"),
    News4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_News_FP_4th_Cell"),
    /**
     * NewsROS is a second BOTTOM_AD entry in the news group, so it shares NewsBottom's test path
     * while keeping its own production path.
     */
    NewsROS(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_News_ROS_Bottom"), // for holderView 最新資訊_ROS_底端
    //<<news>>

    //市況・株価タブ_銘柄詳細News
    //<<localStockDetail>>
    StockNewsCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Stock_News_FP_Cell007"),
    /**
     * StockNewsCellLarge and the three StockNews cells around it are all CELL_AD, so switching
     * between them in test mode loads the same cell test unit.
     */
    StockNewsCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Stock_News_FP_LargeCell"),
    StockNews3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_Stock_News_FP_3rd_Cell"),
    StockNews4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_Stock_News_FP_4th_Cell"),
    //<<localStockDetail>>

    //市況・株価タブ_銘柄詳細
    //<<localStockDetail>>
    StockDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Stock_Detials_Bottom"), // for holderView
    /**
     * StockDetailBottom and StockDetailNewsBottom are both BOTTOM_AD. Each keeps its own unitId
     * but falls to the else branch for testId.
     */
    StockDetailNewsBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Stock_News_Bottom"), // for holderView
    //<<localStockDetail>>

    //Trendsタブ
    //<<trend>>
    TrendsBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Industry_FP_Bottom"), // for holderView
    /**
     * The trends group mixes two BOTTOM_AD constants (TrendsBottom, TrendsROS) with six CELL_AD
     * constants. That yields exactly two distinct test paths across the group.
     */
    TrendsCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_Sector_FP_Cell011"),
    TrendsCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_Sector_FP_LargeCell"),
    TrendsNewsCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_News_FP_Cell012"),
    TrendsNewsCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_News_FP_LargeCell"),
    TrendsNews3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_News_FP_3rd_Cell"),
    TrendsNews4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Industry_News_FP_4th_Cell"),
    /**
     * TrendsROS, like NewsROS, is BOTTOM_AD, so its testId comes from the else branch.
     */
    TrendsROS(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Industry_ROS_Bottom"), // for holderView
    //<<trend>>

    //トップ20タブ
    //<<top20>>
    Top20Bottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Stock_FP_Bottom"), // for holderView
    /**
     * Each Top20 list repeats a Bottom, CellSmall and CellLarge trio. Only the Bottom constant of
     * each trio takes the else-branch test path.
     */
    Top20CellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Stock_FP_Cell006"),
    Top20CellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Stock_FP_LargeCell"),
    //<<top20>>
    //<<top20>>
    Top20WarrantBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Warrant_FP_Bottom"), //for holderView
    /**
     * In the warrant trio, only the unitId strings differ from the stock trio; the AdType values
     * line up one for one.
     */
    Top20WarrantCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Warrant_FP_Cell005"),
    Top20WarrantCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_Warrant_FP_LargeCell"),
    //<<top20>>
    //<<top20>>
    Top20CBBCBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Top20_CallBull_FP_Bottom"), //for holderView
    /**
     * The CBBC trio follows the same Bottom/Small/Large pattern and type assignment as the two
     * trios above it.
     */
    Top20CBBCCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_CallBull_FP_Cell004"),
    Top20CBBCCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Top20_CallBull_FP_LargeCell"),
    //<<top20>>

    //指数タブ
    //<<index>>
    IndexBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Index_Local_FP_Bottom"), //for holderView
    /**
     * Of the three index groups, only the local one declares a BOTTOM_AD constant (IndexBottom).
     * The Asia and Euro groups hold CELL_AD constants only.
     */
    IndexCellLocalSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Local_FP_Cell008"),
    IndexCellLocalLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Local_FP_LargeCell"),
    Index3rdLocalCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Local_FP_3rd_Cell"),
    Index4thLocalCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Local_FP_4th_Cell"),
    //<<index>>
    //<<index>>
    IndexCellAsiaSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Asia_FP_Cell009"),
    /**
     * All four Asia index constants are CELL_AD, so their testId values are identical.
     */
    IndexCellAsiaLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Asia_FP_LargeCell"),
    Index3rdAsiaCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Asia_FP_3rd_Cell"),
    Index4thAsiaCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_Asia_FP_4th_Cell"),
    //<<index>>
    //<<index>>
    IndexCellEuroSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_EU_FP_Cell010"),
    /**
     * All four Euro index constants are CELL_AD, matching the Asia group's layout.
     */
    IndexCellEuroLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_EU_FP_LargeCell"),
    Index3rdEuroCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_EU_FP_3rd_Cell"),
    Index4thEuroCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Index_EU_FP_4th_Cell"),
    //<<index>>

    //others
    //<<topic>>
    TopicGridFirst(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Top_Cell"),
    /**
     * TopicGridFirst and TopicGridLast are both CELL_AD. Their grid positions show only in the
     * names and unit paths.
     */
    TopicGridLast(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_bottom_Cell"),
    TopicBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Topic_FP_Bottom"), //for holderView
    TopicListCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Column_FP_Cell013"),
    TopicListCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Column_FP_LargeCell"),
    TopicList3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Column_FP_3rd_Cell"),
    TopicList4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Column_FP_4th_Cell"),
    /**
     * The topic group has three BOTTOM_AD constants (TopicBottom, TopicListBottom, TopicROS). All
     * three share the else-branch test path.
     */
    TopicListBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Column_FP_Bottom"), //for holderView
    TopicROS(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Topic_Article_FP_Bottom"), //for HolderView
    //<<topic>>
    //<<experts>>
    ExpertBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_FP_Bottom"), //for HolderView
    /**
     * The expert cells are CELL_AD, while ExpertBottom and ExpertsROS are BOTTOM_AD. That gives
     * two distinct test paths across the group.
     */
    ExpertCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_FP_Cell002"),
    ExpertCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_FP_LargeCell"),
    Expert3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_FP_3rd_Cell"),
    Expert4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_FP_4th_Cell"),
    ExpertsROS(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Analysis_ROS_Bottom"), //for HolderView 識者解説_ROS_底端
    //<<experts>>

    //<<ahShares>>
    AHListBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_AHShare_FP_Bottom"), //for HolderView
    /**
     * The AH list group has one BOTTOM_AD constant and four CELL_AD constants.
     */
    AHListCellSmall(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_AHShare_FP_Cell014"),
    AHListCellLarge(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_AHShare_Topic_Column_FP_LargeCell"),
    AHList3rdCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_AHShare_FP_3rd_Cell"),
    AHList4thCell(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_AHShare_FP_4th_Cell"),
    //<<ahShares>>

    //FXタブ
    //<<fx>>
    FxBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_FX_FP_Bottom"), //for HolderView
    /**
     * FxBottom is declared with CELL_AD, so testId takes the CELL_AD branch and returns the cell
     * test path. The constant's name has no effect on which branch runs.
     */
    FxNewsListing1st(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_FX_FP_1st_Cell"),
    FxNewsListing2nd(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_FX_FP_2nd_Cell"),
    FxNewsListing3rd(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_FX_FP_3rd_Cell"),
    FxNewsListing4rd(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_FX_FP_4th_Cell"),
    /**
     * FxROS is the only BOTTOM_AD constant in the FX group, so it is the only one there whose
     * testId comes from the else branch.
     */
    FxROS(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_FX_Article_Bottom"),
    //<<fx>>

    //<<fluctuatingStock>>
    FluctuatingStockBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_ExoticStock_FP_Bottom"), //for HolderView
    //<<fluctuatingStock>>

    //youtube Live
    //<<youtubeLive>>
    YoutubeLiveBncBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_YoutubeLive_FP_Bottom"), //for HolderView
    /**
     * Both live-stream constants are BOTTOM_AD and so share one test path, while their unitId
     * values differ.
     */
    YoutubeLiveClientBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_YoutubeLive_SponsorshipPage_Bottom"), //for HolderView
    //<<youtubeLive>>

    //不動産
    //<<property>>
    PropertySplash(AdType.CELL_AD, "/YOUR_NETWORK_CODE/Android_NowFinance_Property_CA"),
    //<<property>>

    //不動産タブ_News
    //<<property_news>>
    PropertyNewsBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_FP_Bottom"),
    //<<property_news>>
    //<<property_news>>
    PropertyNews1stCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_FP_1st_Cell"),
    //<</property_news>><<property_news>>
    PropertyNews2ndCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_FP_2nd_Cell"),
    //<<property_news>>
    PropertyNews3rdCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_FP_3rd_Cell"),
    //<<property_news>>
    PropertyNews4thCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_FP_4th_Cell"),
    //<<property_news>>
    PropertyNewsDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_News_Article_Bottom"),

    //不動産タブ_MyEstate
    //<<property_myEstate>>
    PropertyMyEstateBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_FP_Bottom"),
    //<<property_myEstate>>
    //<<property_myEstate>>
    PropertyEstateDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_Details_Bottom"),
    //<<property_myEstate>>
    //<<property_myEstate>>
    PropertyEstateNewsBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_News_Bottom"),
    //<<property_myEstate>>
    //<<property_myEstate>>
    PropertyEstateNews1stCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_News_FP_1st_Cell"),
    //<</property_myEstate>><<property_myEstate>>
    PropertyEstateNews2ndCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_News_FP_2nd_Cell"),
    //<<property_myEstate>>
    PropertyEstateNews3rdCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_News_FP_3rd_Cell"),
    //<<property_myEstate>>
    PropertyEstateNews4thCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_MyEstate_News_FP_4th_Cell"),
    //<<property_myEstate>>

    //不動産タブ_識者解説
    //<<property_expert>>
    PropertyExpertBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Expert_FP_Bottom"),
    //<<property_expert>>
    //<<property_expert>>
    PropertyExpertDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Expert_Article_Bottom"),
    //<<property_expert>>
    //<<property_expert>>
    PropertyExpert1stCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Expert_FP_1st_Cell"),
    //<</property_expert>><<property_expert>>
    PropertyExpert2ndCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Expert_FP_2nd_Cell"),
    //<<property_expert>>

    //不動産タブ_お化け屋敷
    //<<property_haunted>>
    PropertyGhostBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_HauntedHouse_FP_Bottom"),
    //<<property_haunted>>
    //<<property_haunted>>
    PropertyGhost1stCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_HauntedHouse_FP_1st_Cell"),
    //<</property_haunted>><<property_haunted>>
    PropertyGhost2ndCell(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_HauntedHouse_FP_2nd_Cell"),
    //<<property_haunted>>

    //不動産タブ_住宅ローン_毎月均等
    //<<property_calculator>><<property_monthlyInstalment>>
    PropertyCalculatorMonthlyBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Calculator_MonthlyInstalment_FP_Bottom"),
    //<<property_calculator>>

    //不動産タブ_住宅ローン_支出
    //<<property_calculator>><<property_totalExpense>>
    PropertyCalculatorExpenditureBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Calculator_TotalExpense_FP_Bottom"),
    //<<property_calculator>>

    //不動産タブ_投資利回り追加
    //<<property_calculator>><<property_investment>>
    PropertyCalculatorRentalBottom(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Calculator_Rent_Return_FP_Bottom"),
    //<<property_calculator>>

    //不動産タブ_記録Bottomバナー
    //<<property_record>>
    PropertyNoteBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Record_FP_Bottom"),
    //<<property_record>>
    //<<property_record>>
    PropertyNoteDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Record_Article_Bottom"),
    //<<property_record>>

    //不動産タブ_テーマ　一覧タブ
    //<<property_theme>>
    PropertyTopicGrid1st(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_Top_Left_Cell"),
    //<</property_theme>><<property_theme>>
    PropertyTopicGrid2nd(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_Top_Right_Cell"),
    //<</property_theme>><<property_theme>>
    PropertyTopicGridLast(AdType.CELL_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_bottom_Cell"),
    //<</property_theme>><<property_theme>>
    PropertyTopicBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_FP_Bottom"),
    //<<property_theme>>

    //不動産タブ_テーマ　商品タブ
    //<<property_theme>><<property_ListingPage>>
    PropertyTopicListBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_Column_FP_Bottom"),
    //<</property_theme>><<property_ListingPage>>

    //不動産タブ_テーマ　詳細ページ
    //<<property_theme>><<property_Details>>
    PropertyTopicDetailBottom(AdType.BOTTOM_AD,"/YOUR_NETWORK_CODE/Android_NowFinance_Property_Topic_Article_FP_Bottom");
    //<</property_theme>><<property_Details>>
    /////////////////////////    ad-hocパターン / 部署    //////////////////////////////

    val testId: String = when (adType) {
        // Splash is the only constant declared with SPLASH_AD, so it is the only one that reaches
        // this branch. PropertySplash, for example, is CELL_AD and gets the cell test path
        // instead.
        AdType.SPLASH_AD -> "/YOUR_NETWORK_CODE/test_RL_Now_Interstitial_320x480_Android"
        // More constants use CELL_AD than any other type, so this branch supplies the testId for
        // most of the enum. Any AdType other than SPLASH_AD and CELL_AD, including a value added
        // to AdType later, falls through to the else branch and gets the bottom-banner test path.
        AdType.CELL_AD -> "/YOUR_NETWORK_CODE/rl_mediationtest_now_1stcellad_300x250_android"
        else -> "/YOUR_NETWORK_CODE/test_RL_Now_Bottombanner_320x50_Android"
    }
}
