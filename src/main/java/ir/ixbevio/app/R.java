package ir.ixbevio.app;

public final class R {
  private R() {}

  public static final class id {
    private id() {}
    public static int search = 2131296721;
    public static int catChips = 2131296370;
    public static int catChipsRow = 2131296371;
    public static int speedCard = 2131296757;
    public static int speedVal = 2131296758;
    public static int measureBadge = 2131296559;
    public static int measureText = 2131296560;
    public static int fabReport = 2131296460;
    public static int fabLoc = 2131296459;
    public static int fabTraffic = 2131296461;
    public static int fabAccount = 2131296457;
    public static int suggestCard = 2131296781;
    public static int suggestList = 2131296782;
    public static int msBadge = 2131296577;
    public static int msTitle = 2131296581;
    public static int msSub = 2131296580;
    public static int msGo = 2131296579;
    public static int msClose = 2131296578;
    public static int navStartBtn = 2131296617;
    public static int navShareBtn = 2131296616;
    public static int navEndBtn = 2131296609;
    public static int searchCard = 2131296723;
    public static int searchClearIcon = 2131296724;
    public static int swapBtn = 2131296784;
    public static int micBtn = 2131296562;
    public static int searchAreaBtn = 2131296722;
    public static int modeCar = 2131296566;
    public static int modeMoto = 2131296567;
    public static int modeWalk = 2131296569;
    public static int modeBike = 2131296565;
    public static int sheetTopGuide = 2131296741;
    public static int addrTitle = 2131296336;
    public static int addrSub = 2131296335;
    public static int addrDetails = 2131296334;
    public static int addrCloseBtn = 2131296333;
    public static int previewBar = 2131296680;
    public static int previewBtn = 2131296681;
    public static int routeBtn = 2131296699;
    public static int recenterBtn = 2131296688;
    public static int zoomCard = 2131296862;
    public static int zoomIn = 2131296863;
    public static int zoomOut = 2131296864;
    public static int tvTitle = 2131296838;
    public static int tvSub = 2131296837;
    public static int tvEta = 2131296836;
    public static int tvClose = 2131296835;
    public static int tripView = 2131296834;
    public static int adBanner = 2131296326;
    public static int adImgWrap = 2131296329;
    public static int adImg = 2131296328;
    public static int adText = 2131296330;
    public static int adClose = 2131296327;
    public static int geoAd = 2131296481;
    public static int geoAdImgWrap = 2131296485;
    public static int geoAdImg = 2131296484;
    public static int geoAdTitle = 2131296487;
    public static int geoAdSub = 2131296486;
    public static int geoAdCta = 2131296483;
    public static int geoAdClose = 2131296482;
    public static int fabTrafficLayer = 2131296462;
    public static int mealSuggest = 2131296558;
    public static int fabAssistant = 2131296458;
    public static int navBanner = 2131296606;
    public static int navIcon = 2131296611;
    public static int navInstr = 2131296612;
    public static int navDist = 2131296608;
    public static int navNext = 2131296614;
    public static int modeRow = 2131296568;
    public static int navTip = 2131296618;
    public static int navTipText = 2131296620;
    public static int navTipIcon = 2131296619;
    public static int navBottom = 2131296607;
    public static int navEta = 2131296610;
    public static int navMuteBtn = 2131296613;
    public static int pvStop = 2131296685;
    public static int pvInstr = 2131296684;
    public static int fromHereBtn = 2131296478;
    public static int addStopBtn = 2131296332;
    public static int mapView = 2131296532;
    public static int placeActions = 2131296676;
    public static int navOverviewBtn = 2131296615;
    public static int pdGallery = 2131296670;
    public static int pdGalleryRow = 2131296671;
    public static int optionsBtn = 2131296657;
    public static int photosBtn = 2131296674;
    public static int shareBtn = 2131296738;
    public static int saveBtn = 2131296710;
    public static int stepsBtn = 2131296775;
    public static int reviewsBtn = 2131296693;
    public static int addressCard = 2131296337;
    public static int routeOriginRow = 2131296705;
    public static int routeOriginName = 2131296704;
    public static int routeCloseBtn = 2131296700;
    public static int routeDestRow = 2131296703;
    public static int routeDestName = 2131296702;
    public static int restrictRow = 2131296691;
    public static int costRow = 2131296400;
    public static int envChip = 2131296450;
    public static int envWeather = 2131296452;
    public static int envSep = 2131296451;
    public static int envAqi = 2131296449;
    public static int routeDestCard = 2131296701;
    public static int nearbyBox = 2131296628;
    public static int rowIcon = 2131296706;
    public static int rowMain = 2131296707;
    public static int rowSub = 2131296708;
    public static int stopsBox = 2131296777;
  }

  public static final class layout {
    private layout() {}
    public static int activity_main = 2131492892;
    public static int row_suggest = 2131492971;
  }

  public static final class string {
    private string() {}
    public static int about = 2131755035;
    public static int aboutBody = 2131755036;
    public static int account = 2131755037;
    public static int adLabel = 2131755038;
    public static int addPhoto = 2131755039;
    public static int addPlace = 2131755040;
    public static int addReview = 2131755041;
    public static int addStop = 2131755042;
    public static int appName = 2131755044;
    public static int apply = 2131755046;
    public static int arrived = 2131755047;
    public static int checkUpdate = 2131755064;
    public static int checking = 2131755065;
    public static int close = 2131755067;
    public static int codeBad = 2131755068;
    public static int codeHint = 2131755069;
    public static int dayMode = 2131755070;
    public static int endNav = 2131755071;
    public static int favsEmpty = 2131755077;
    public static int finding = 2131755078;
    public static int grantLocInSettings = 2131755079;
    public static int home = 2131755081;
    public static int homeSaved = 2131755082;
    public static int inDist = 2131755084;
    public static int layersTools = 2131755086;
    public static int loggedOut = 2131755087;
    public static int login = 2131755088;
    public static int loginFirst = 2131755089;
    public static int logout = 2131755090;
    public static int mute = 2131755198;
    public static int myContrib = 2131755199;
    public static int myLocation = 2131755200;
    public static int navGps = 2131755201;
    public static int needMyLoc = 2131755202;
    public static int needName = 2131755203;
    public static int nightMode = 2131755204;
    public static int noLoc = 2131755205;
    public static int noPerm = 2131755206;
    public static int noPhotos = 2131755207;
    public static int noResult = 2131755208;
    public static int noReviews = 2131755209;
    public static int otpErr = 2131755210;
    public static int otpSent = 2131755211;
    public static int pending = 2131755217;
    public static int phoneBad = 2131755218;
    public static int phoneHint = 2131755219;
    public static int photoBig = 2131755220;
    public static int photoErr = 2131755221;
    public static int photoSent = 2131755222;
    public static int photos = 2131755223;
    public static int pickFirst = 2131755224;
    public static int pickHint = 2131755225;
    public static int pickRating = 2131755226;
    public static int pickedPoint = 2131755227;
    public static int placeAdded = 2131755228;
    public static int placeCat = 2131755229;
    public static int placeErr = 2131755230;
    public static int placeName = 2131755231;
    public static int placePhone = 2131755232;
    public static int recenter = 2131755233;
    public static int removed = 2131755234;
    public static int report = 2131755235;
    public static int reportErr = 2131755236;
    public static int reportLogin = 2131755237;
    public static int reportSent = 2131755238;
    public static int reviewErr = 2131755239;
    public static int reviewHint = 2131755240;
    public static int reviewSent = 2131755241;
    public static int reviews = 2131755242;
    public static int routeErr = 2131755243;
    public static int routeHere = 2131755244;
    public static int routeOptions = 2131755245;
    public static int routeOptionsTitle = 2131755246;
    public static int routeOverview = 2131755247;
    public static int routeSteps = 2131755248;
    public static int routeStepsTitle = 2131755249;
    public static int routing = 2131755250;
    public static int save = 2131755251;
    public static int saved = 2131755252;
    public static int searchErr = 2131755253;
    public static int searchHint = 2131755254;
    public static int sendCode = 2131755259;
    public static int setHint = 2131755260;
    public static int setHome = 2131755261;
    public static int setWork = 2131755262;
    public static int shareTrip = 2131755263;
    public static int shareVia = 2131755264;
    public static int shortcutRemoved = 2131755265;
    public static int startNav = 2131755268;
    public static int submit = 2131755270;
    public static int swapEndpoints = 2131755271;
    public static int testVoice = 2131755272;
    public static int thenNext = 2131755273;
    public static int trafficContribDesc = 2131755274;
    public static int trafficLayerDesc = 2131755275;
    public static int trafficOff = 2131755276;
    public static int trafficOn = 2131755277;
    public static int tripErr = 2131755278;
    public static int tripShared = 2131755279;
    public static int upToDate = 2131755280;
    public static int updateFailed = 2131755281;
    public static int vehicleIcon = 2131755282;
    public static int verify = 2131755283;
    public static int voiceNo = 2131755284;
    public static int voiceSearch = 2131755285;
    public static int welcome = 2131755286;
    public static int work = 2131755287;
    public static int workSaved = 2131755288;
  }

  public static final class dimen {
    private dimen() {}
    public static int panel_max_width = 2131100464;
    public static int sheet_max_width = 2131100465;
  }

  public static final class color {
    private color() {}
    public static int auroraA = 2131034141;
    public static int auroraB = 2131034142;
    public static int auroraC = 2131034143;
    public static int borderStrong = 2131034148;
    public static int colorPrimary = 2131034163;
    public static int colorPrimaryDark = 2131034164;
    public static int colorPrimarySoft = 2131034165;
    public static int danger = 2131034166;
    public static int dangerSoft = 2131034167;
    public static int fabBg = 2131034212;
    public static int glowAi = 2131034215;
    public static int gradGoEnd = 2131034216;
    public static int gradGoStart = 2131034217;
    public static int gradPrimaryCenter = 2131034218;
    public static int gradPrimaryEnd = 2131034219;
    public static int gradPrimaryStart = 2131034220;
    public static int hairline = 2131034221;
    public static int handleColor = 2131034222;
    public static int iconGray = 2131034225;
    public static int muted = 2131034885;
    public static int navigationColor = 2131034886;
    public static int onPrimary = 2131034889;
    public static int onPrimaryMuted = 2131034890;
    public static int onPrimarySoft = 2131034891;
    public static int onSurface = 2131034892;
    public static int report = 2131034901;
    public static int rippleOnAurora = 2131034902;
    public static int ripplePrimary = 2131034903;
    public static int scrim = 2131034906;
    public static int splashScreenBackground = 2131034911;
    public static int star = 2131034912;
    public static int success = 2131034913;
    public static int successSoft = 2131034914;
    public static int surface = 2131034915;
    public static int surfaceElevated = 2131034916;
    public static int surfaceInset = 2131034917;
    public static int surfaceVariant = 2131034918;
    public static int textDim = 2131034925;
    public static int warningSoft = 2131034928;
  }

  public static final class drawable {
    private drawable() {}
    public static int avatar_aurora = 2131165304;
    public static int bg_bottomsheet = 2131165307;
    public static int bg_gradient_aurora = 2131165308;
    public static int bg_gradient_go = 2131165309;
    public static int bg_gradient_primary = 2131165310;
    public static int chip_bg = 2131165319;
    public static int chip_bg_active = 2131165320;
    public static int close_scrim = 2131165321;
    public static int fab_glow_ai = 2131165327;
    public static int geo_ad_badge = 2131165328;
    public static int handle = 2131165329;
    public static int ic_account = 2131165330;
    public static int ic_add_stop = 2131165331;
    public static int ic_assistant = 2131165333;
    public static int ic_close = 2131165342;
    public static int ic_directions = 2131165343;
    public static int ic_history = 2131165344;
    public static int ic_home = 2131165345;
    public static int ic_launcher_background = 2131165347;
    public static int ic_launcher_foreground = 2131165348;
    public static int ic_layers = 2131165349;
    public static int ic_mic = 2131165353;
    public static int ic_my_location = 2131165358;
    public static int ic_nav_puck = 2131165359;
    public static int ic_navigation = 2131165360;
    public static int ic_pin = 2131165361;
    public static int ic_puck_car = 2131165362;
    public static int ic_puck_dot = 2131165363;
    public static int ic_puck_moto = 2131165364;
    public static int ic_puck_sport = 2131165365;
    public static int ic_puck_suv = 2131165366;
    public static int ic_report = 2131165367;
    public static int ic_search = 2131165368;
    public static int ic_share = 2131165370;
    public static int ic_star = 2131165371;
    public static int ic_traffic = 2131165372;
    public static int ic_volume = 2131165373;
    public static int ic_volume_off = 2131165374;
    public static int ic_work = 2131165375;
    public static int meal_badge = 2131165417;
    public static int row_ripple = 2131165469;
    public static int stop_badge = 2131165470;
  }

  public static final class font {
    private font() {}
    public static int vazir = 2131230720;
    public static int vazirmatn = 2131230721;
    public static int vazirmatn_bold = 2131230722;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
  }

  public static final class anim {
    private anim() {}
    public static int nexa_dialog_enter = 2130772012;
    public static int nexa_dialog_exit = 2130772013;
  }

  public static final class xml {
    private xml() {}
    public static int file_paths = 2131951616;
  }

  public static final class style {
    private style() {}
    public static int Base_Theme_IxbeVio = 2131820664;
    public static int Nexa_BottomSheet_Modal = 2131820856;
    public static int Nexa_Shape_Small = 2131820869;
    public static int Nexa_Shape_Large = 2131820866;
    public static int Theme_IxbeVio = 2131821188;
    public static int Nexa_Dialog = 2131820861;
    public static int Nexa_BottomSheet = 2131820855;
    public static int Nexa_Card = 2131820860;
    public static int Nexa_Shape_SheetTop = 2131820868;
    public static int Nexa_Dialog_Button_Filled = 2131820863;
    public static int Nexa_Dialog_Button = 2131820862;
    public static int Nexa_Dialog_Shape = 2131820864;
    public static int Nexa_DialogAnim = 2131820865;
    public static int Nexa_Button_Outlined = 2131820858;
    public static int Nexa_Button_Text = 2131820859;
    public static int Nexa_Button = 2131820857;
    public static int Nexa_Shape_Medium = 2131820867;
  }
}
