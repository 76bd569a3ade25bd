/*
 * Attribute tables for custom views, kept as plain constants in the same shape Android uses for
 * styleable resources. Each int[] lists attribute ids in a fixed order, and each int constant
 * named Table_attr gives the position of that attribute inside its table. An index is a slot
 * number, not an id, so an array and its constants only make sense as a pair. The class has no
 * methods and no state beyond these static final fields.
 */
package brinoria.tnpsc;

/**
 * Declared final, so it cannot be subclassed, but it still has the implicit public constructor
 * even though every member is static.
 */
public final class AttrResourceIds {

    /**
     * Eleven ids, matched one to one by the BottomBar_bb_ constants 0 through 10 below. A new id
     * has to take the next free index, because inserting one in the middle would shift every later
     * slot away from its constant.
     */
    public static final int[] BottomBar = new int[]{2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712};

    public static final int BottomBar_bb_activeTabAlpha = 0;
    public static final int BottomBar_bb_activeTabColor = 1;
    public static final int BottomBar_bb_badgeBackgroundColor = 2;
    public static final int BottomBar_bb_behavior = 3;
    public static final int BottomBar_bb_inActiveTabAlpha = 4;
    public static final int BottomBar_bb_inActiveTabColor = 5;
    public static final int BottomBar_bb_showShadow = 6;
    public static final int BottomBar_bb_tabXmlResource = 7;
    public static final int BottomBar_bb_tabletMode = 8;
    public static final int BottomBar_bb_titleTextAppearance = 9;
    public static final int BottomBar_bb_titleTypeFace = 10;
    
    /**
     * Sixteen ids for slots 0 to 15. Several of these values also occur in CirclePageIndicator,
     * but at other positions: the id at CarouselView_pageColor (8) sits at
     * CirclePageIndicator_pageColor (4). An index is therefore only valid for its own array.
     */
    public static final int[] CarouselView = new int[]{2130968635, 2130968661, 2130969037, 2130969173, 2130969283, 2130969285, 2130969286, 2130969287, 2130969694, 2130969695, 2130969696, 2130969765, 2130969869, 2130969893, 2130969927, 2130969928};
    public static final int CarouselView_animateOnBoundary = 0;
    public static final int CarouselView_autoPlay = 1;
    public static final int CarouselView_disableAutoPlayOnUserInteraction = 2;
    public static final int CarouselView_fillColor = 3;
    public static final int CarouselView_indicatorGravity = 4;
    public static final int CarouselView_indicatorMarginHorizontal = 5;
    public static final int CarouselView_indicatorMarginVertical = 6;
    public static final int CarouselView_indicatorOrientation = 7;
    public static final int CarouselView_pageColor = 8;
    public static final int CarouselView_pageTransformInterval = 9;
    public static final int CarouselView_pageTransformer = 10;
    public static final int CarouselView_radius = 11;
    public static final int CarouselView_slideInterval = 12;
    public static final int CarouselView_snap = 13;
    public static final int CarouselView_strokeColor = 14;
    public static final int CarouselView_strokeWidth = 15;
    
    /**
     * Nine slots: the framework attributes orientation and background fill 0 and 1, and numeric
     * ids fill 2 to 8. Every numeric id except the one at slot 2 also appears in CarouselView.
     * fillColor shares CarouselView's slot 3, while pageColor, radius, snap, strokeColor and
     * strokeWidth sit at lower indices here than there.
     */
    public static final int[] CirclePageIndicator = new int[]{android.R.attr.orientation, android.R.attr.background, 2130968785, 2130969173, 2130969694, 2130969765, 2130969893, 2130969927, 2130969928};
    /**
     * The two android_ constants are written out of numeric order, background (1) before
     * orientation (0), yet each still matches its slot: orientation is element 0 and background is
     * element 1.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 8;
    
    /**
     * Three slots, indices 0 to 2, for prefix, suffix and time values.
     */
    public static final int[] CountDownTimerView = new int[]{2130969749, 2130969940, 2130970070};
    public static final int CountDownTimerView_prefixText = 0;
    public static final int CountDownTimerView_suffixText = 1;
    public static final int CountDownTimerView_timeMilliSeconds = 2;
    
    /**
     * Single-element table, so its only valid index is 0; the same holds for MyTextView, Theme and
     * ViewPagerIndicator below.
     */
    public static final int[] CradleBall = new int[]{2130968973};
    public static final int CradleBall_cradle_ball_color = 0;
    
    /**
     * Seventeen ids that run consecutively, so slot i holds the first id plus i. For example,
     * dsb_max (7) reads the first id plus 7. The constants are still positions and must be used as
     * indices, never compared with ids.
     */
    public static final int[] DiscreteSeekBar = new int[]{2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086};
    public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 0;
    public static final int DiscreteSeekBar_dsb_indicatorColor = 1;
    public static final int DiscreteSeekBar_dsb_indicatorElevation = 2;
    public static final int DiscreteSeekBar_dsb_indicatorFormatter = 3;
    public static final int DiscreteSeekBar_dsb_indicatorPopupEnabled = 4;
    public static final int DiscreteSeekBar_dsb_indicatorSeparation = 5;
    public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 6;
    public static final int DiscreteSeekBar_dsb_max = 7;
    public static final int DiscreteSeekBar_dsb_min = 8;
    public static final int DiscreteSeekBar_dsb_mirrorForRtl = 9;
    public static final int DiscreteSeekBar_dsb_progressColor = 10;
    public static final int DiscreteSeekBar_dsb_rippleColor = 11;
    public static final int DiscreteSeekBar_dsb_scrubberHeight = 12;
    public static final int DiscreteSeekBar_dsb_thumbSize = 13;
    public static final int DiscreteSeekBar_dsb_trackColor = 14;
    public static final int DiscreteSeekBar_dsb_trackHeight = 15;
    public static final int DiscreteSeekBar_dsb_value = 16;
    
    /**
     * Eleven ids read through the FlexboxLayout_ constants that lack the Layout_ part, indices 0
     * to 10, which are listed further down.
     */
    public static final int[] FlexboxLayout = new int[]{2130968626, 2130968627, 2130969042, 2130969043, 2130969044, 2130969175, 2130969176, 2130969329, 2130969849, 2130969850, 2130969851};
    /**
     * A second, separate table of ten ids, used only with the FlexboxLayout_Layout_ constants 0 to
     * 9. The two families share index values: 8 is layout_order here but showDivider in the first
     * table. Reading one table with the other's constant silently picks the wrong attribute.
     */
    public static final int[] FlexboxLayout_Layout = new int[]{2130969344, 2130969399, 2130969400, 2130969401, 2130969412, 2130969413, 2130969414, 2130969415, 2130969417, 2130969421};
    public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
    public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
    public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
    public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
    public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
    public static final int FlexboxLayout_Layout_layout_minHeight = 6;
    public static final int FlexboxLayout_Layout_layout_minWidth = 7;
    public static final int FlexboxLayout_Layout_layout_order = 8;
    public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
    /**
     * The constants of both Flexbox tables are sorted by name rather than grouped by table, so the
     * prefix, not the position in the source, tells which array an index belongs to.
     */
    public static final int FlexboxLayout_alignContent = 0;
    public static final int FlexboxLayout_alignItems = 1;
    public static final int FlexboxLayout_dividerDrawable = 2;
    public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
    public static final int FlexboxLayout_dividerDrawableVertical = 4;
    public static final int FlexboxLayout_flexDirection = 5;
    public static final int FlexboxLayout_flexWrap = 6;
    public static final int FlexboxLayout_justifyContent = 7;
    public static final int FlexboxLayout_showDivider = 8;
    public static final int FlexboxLayout_showDividerHorizontal = 9;
    public static final int FlexboxLayout_showDividerVertical = 10;
    
    /**
     * Thirty-seven slots: android.R.attr.enabled at 0, then numeric ids at indices 1 to 36.
     * fabCustomSize, fabSize and the fab_ constants at 6 to 27 together cover one consecutive run
     * of 22 ids.
     */
    public static final int[] FloatingActionButton = new int[]{android.R.attr.enabled, 2130968679, 2130968680, 2130968728, 2130969092, 2130969109, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969247, 2130969259, 2130969543, 2130969753, 2130969781, 2130969812, 2130969820, 2130969853, 2130970141};
    public static final int FloatingActionButton_android_enabled = 0;
    public static final int FloatingActionButton_backgroundTint = 1;
    public static final int FloatingActionButton_backgroundTintMode = 2;
    public static final int FloatingActionButton_borderWidth = 3;
    public static final int FloatingActionButton_elevation = 4;
    public static final int FloatingActionButton_ensureMinTouchTargetSize = 5;
    public static final int FloatingActionButton_fabCustomSize = 6;
    public static final int FloatingActionButton_fabSize = 7;
    public static final int FloatingActionButton_fab_colorDisabled = 8;
    public static final int FloatingActionButton_fab_colorNormal = 9;
    public static final int FloatingActionButton_fab_colorPressed = 10;
    public static final int FloatingActionButton_fab_colorRipple = 11;
    public static final int FloatingActionButton_fab_elevationCompat = 12;
    public static final int FloatingActionButton_fab_hideAnimation = 13;
    public static final int FloatingActionButton_fab_label = 14;
    public static final int FloatingActionButton_fab_progress = 15;
    public static final int FloatingActionButton_fab_progress_backgroundColor = 16;
    public static final int FloatingActionButton_fab_progress_color = 17;
    public static final int FloatingActionButton_fab_progress_indeterminate = 18;
    public static final int FloatingActionButton_fab_progress_max = 19;
    public static final int FloatingActionButton_fab_progress_showBackground = 20;
    public static final int FloatingActionButton_fab_shadowColor = 21;
    public static final int FloatingActionButton_fab_shadowRadius = 22;
    public static final int FloatingActionButton_fab_shadowXOffset = 23;
    public static final int FloatingActionButton_fab_shadowYOffset = 24;
    public static final int FloatingActionButton_fab_showAnimation = 25;
    public static final int FloatingActionButton_fab_showShadow = 26;
    public static final int FloatingActionButton_fab_size = 27;
    public static final int FloatingActionButton_hideMotionSpec = 28;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 29;
    public static final int FloatingActionButton_maxImageSize = 30;
    public static final int FloatingActionButton_pressedTranslationZ = 31;
    public static final int FloatingActionButton_rippleColor = 32;
    public static final int FloatingActionButton_shapeAppearance = 33;
    public static final int FloatingActionButton_shapeAppearanceOverlay = 34;
    public static final int FloatingActionButton_showMotionSpec = 35;
    public static final int FloatingActionButton_useCompatPadding = 36;
    
    /**
     * Thirty-nine consecutive ids, slots 0 to 38, one per menu_ constant. This is the largest
     * table in the class, so an off-by-one edit here shifts the most lookups.
     */
    public static final int[] FloatingActionMenu = new int[]{2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591};
    public static final int FloatingActionMenu_menu_animationDelayPerItem = 0;
    public static final int FloatingActionMenu_menu_backgroundColor = 1;
    public static final int FloatingActionMenu_menu_buttonSpacing = 2;
    public static final int FloatingActionMenu_menu_buttonToggleAnimation = 3;
    public static final int FloatingActionMenu_menu_colorNormal = 4;
    public static final int FloatingActionMenu_menu_colorPressed = 5;
    public static final int FloatingActionMenu_menu_colorRipple = 6;
    public static final int FloatingActionMenu_menu_fab_hide_animation = 7;
    public static final int FloatingActionMenu_menu_fab_label = 8;
    public static final int FloatingActionMenu_menu_fab_show_animation = 9;
    public static final int FloatingActionMenu_menu_fab_size = 10;
    public static final int FloatingActionMenu_menu_icon = 11;
    public static final int FloatingActionMenu_menu_labels_colorNormal = 12;
    public static final int FloatingActionMenu_menu_labels_colorPressed = 13;
    public static final int FloatingActionMenu_menu_labels_colorRipple = 14;
    public static final int FloatingActionMenu_menu_labels_cornerRadius = 15;
    public static final int FloatingActionMenu_menu_labels_customFont = 16;
    public static final int FloatingActionMenu_menu_labels_ellipsize = 17;
    public static final int FloatingActionMenu_menu_labels_hideAnimation = 18;
    public static final int FloatingActionMenu_menu_labels_margin = 19;
    public static final int FloatingActionMenu_menu_labels_maxLines = 20;
    public static final int FloatingActionMenu_menu_labels_padding = 21;
    public static final int FloatingActionMenu_menu_labels_paddingBottom = 22;
    public static final int FloatingActionMenu_menu_labels_paddingLeft = 23;
    public static final int FloatingActionMenu_menu_labels_paddingRight = 24;
    public static final int FloatingActionMenu_menu_labels_paddingTop = 25;
    public static final int FloatingActionMenu_menu_labels_position = 26;
    public static final int FloatingActionMenu_menu_labels_showAnimation = 27;
    public static final int FloatingActionMenu_menu_labels_showShadow = 28;
    public static final int FloatingActionMenu_menu_labels_singleLine = 29;
    public static final int FloatingActionMenu_menu_labels_style = 30;
    public static final int FloatingActionMenu_menu_labels_textColor = 31;
    public static final int FloatingActionMenu_menu_labels_textSize = 32;
    public static final int FloatingActionMenu_menu_openDirection = 33;
    public static final int FloatingActionMenu_menu_shadowColor = 34;
    public static final int FloatingActionMenu_menu_shadowRadius = 35;
    public static final int FloatingActionMenu_menu_shadowXOffset = 36;
    public static final int FloatingActionMenu_menu_shadowYOffset = 37;
    public static final int FloatingActionMenu_menu_showShadow = 38;
    
    /**
     * Four slots for the ft_ constants 0 to 3.
     */
    public static final int[] FooterLayout = new int[]{2130969229, 2130969230, 2130969231, 2130969232};
    public static final int FooterLayout_ft_anim_duration = 0;
    public static final int FooterLayout_ft_color = 1;
    public static final int FooterLayout_ft_container_gravity = 2;
    public static final int FooterLayout_ft_fab_type = 3;
    
    /**
     * Two slots: pro_color at 0 and pro_size at 1.
     */
    public static final int[] MyProgress = new int[]{2130969754, 2130969755};
    public static final int MyProgress_pro_color = 0;
    public static final int MyProgress_pro_size = 1;
    
    public static final int[] MyTextView = new int[]{2130969213};
    public static final int MyTextView_fontName = 0;
    
    /**
     * Four ids that are not consecutive, so a position cannot be worked out by id arithmetic; only
     * the constants 0 to 3 give the slots.
     */
    public static final int[] PdfRendererView = new int[]{2130969709, 2130969712, 2130969714, 2130969715};
    public static final int PdfRendererView_pdfView_divider = 0;
    public static final int PdfRendererView_pdfView_engine = 1;
    public static final int PdfRendererView_pdfView_quality = 2;
    public static final int PdfRendererView_pdfView_showDivider = 3;
    
    /**
     * Ten consecutive ids, one per rv_ constant 0 to 9.
     */
    public static final int[] RippleView = new int[]{2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794};
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 1;
    public static final int RippleView_rv_color = 2;
    public static final int RippleView_rv_framerate = 3;
    public static final int RippleView_rv_rippleDuration = 4;
    public static final int RippleView_rv_ripplePadding = 5;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 7;
    public static final int RippleView_rv_zoomDuration = 8;
    public static final int RippleView_rv_zoomScale = 9;
    
    /**
     * Four slots. The id used by shadow_position at 3 is far from the three loading_ ids, which
     * shows that array position, not id value, decides the index.
     */
    public static final int[] RotateLoading = new int[]{2130969452, 2130969453, 2130969454, 2130969811};
    public static final int RotateLoading_loading_color = 0;
    public static final int RotateLoading_loading_speed = 1;
    public static final int RotateLoading_loading_width = 2;
    public static final int RotateLoading_shadow_position = 3;
    
    /**
     * Twenty-one consecutive ids, one per shimmer_ constant 0 to 20.
     */
    public static final int[] ShimmerFrameLayout = new int[]{2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843};
    public static final int ShimmerFrameLayout_shimmer_auto_start = 0;
    public static final int ShimmerFrameLayout_shimmer_base_alpha = 1;
    public static final int ShimmerFrameLayout_shimmer_base_color = 2;
    public static final int ShimmerFrameLayout_shimmer_clip_to_children = 3;
    public static final int ShimmerFrameLayout_shimmer_colored = 4;
    public static final int ShimmerFrameLayout_shimmer_direction = 5;
    public static final int ShimmerFrameLayout_shimmer_dropoff = 6;
    public static final int ShimmerFrameLayout_shimmer_duration = 7;
    public static final int ShimmerFrameLayout_shimmer_fixed_height = 8;
    public static final int ShimmerFrameLayout_shimmer_fixed_width = 9;
    public static final int ShimmerFrameLayout_shimmer_height_ratio = 10;
    public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
    public static final int ShimmerFrameLayout_shimmer_highlight_color = 12;
    public static final int ShimmerFrameLayout_shimmer_intensity = 13;
    public static final int ShimmerFrameLayout_shimmer_repeat_count = 14;
    public static final int ShimmerFrameLayout_shimmer_repeat_delay = 15;
    public static final int ShimmerFrameLayout_shimmer_repeat_mode = 16;
    public static final int ShimmerFrameLayout_shimmer_shape = 17;
    public static final int ShimmerFrameLayout_shimmer_start_delay = 18;
    public static final int ShimmerFrameLayout_shimmer_tilt = 19;
    public static final int ShimmerFrameLayout_shimmer_width_ratio = 20;
    
    /**
     * One-slot table whose only index is Theme_discreteSeekBarStyle (0). It is separate from the
     * DiscreteSeekBar table: using 0 there would read dsb_allowTrackClickToDrag instead.
     */
    public static final int[] Theme = new int[]{2130969038};
    public static final int Theme_discreteSeekBarStyle = 0;
    
    /**
     * One-slot table, index 0 only.
     */
    public static final int[] ViewPagerIndicator = new int[]{2130970155};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    
}
