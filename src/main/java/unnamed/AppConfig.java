package unnamed;

/**
 * Holds the language code (pageType) and the product variant. versionString is built once at class
 * load with variant 100, so variant changes in the constructor don't appear in it.
 */
public final class AppConfig {
    private AppController host;
    private int pageType = 0;

    public static int productVariant = 100;
    private LocalizedStrings currentPage;

    public static String versionString = "SW: 110914_1620" + " - v " + "2.8" + " - C: " + productVariant;
    public static String failureIconPath = "/images/failureIcon.png";
    public static String trueIconPath = "/images/trueIcon.png";
    public static String informationIconPath = "/images/informationIcon.png";

    public AppConfig(AppController host) {
        this.host = host;

        // select versioning
        int region = this.host.getRegionCode();
        // Region codes 101 and 102 pick their own variant; anything else is 100. productVariant is
        // static, so the last config constructed decides it for all.
        switch (region) {
            case 101:
                productVariant = 101;
                break;
            case 102:
                productVariant = 102;
                break;
            default:
                productVariant = 100;
                break;
        }

        pageType = this.host.getSettings().getScore();
        updatePage();
    }

    /**
     * The raw choice is saved before updatePage, so the stored score keeps a code that the variant
     * filter may reset to 0 in memory.
     */
    public final void setPageType(int v) {
        pageType = v;
        host.getSettings().setScore(v);
        host.getSettings().save();
        updatePage();
    }

    private void updatePage() {
        // filter out unsupported languages
        if (productVariant == 100) {
            // Variant 100 allows no code 6–8, variant 101 allows 6, and variant 102 allows 7 and
            // 8.
            if (pageType == 6 ||
                    pageType == 7 ||
                    pageType == 8
                    ) {
                pageType = 0;
            }
        } else if (productVariant == 101) {
            if (pageType == 7 ||
                    pageType == 8
                    ) {
                pageType = 0;
            }
        } else if (productVariant == 102) {
            if (pageType == 6
                    ) {
                pageType = 0;
            }
        }

        // Only codes 1–3 have their own string sets; every other code, including 4, 5, 7 and 8,
        // uses DefaultStrings.
        switch (pageType) {
            case 1:
                currentPage = new GermanStrings();
                break;
            case 2:
                currentPage = new FrenchStrings();
                break;
            case 3:
                currentPage = new ItalianStrings();
                break;
            default:
                currentPage = new DefaultStrings();
                break;
        }
    }

    public final LocalizedStrings getCurrentPage() {
        LocalizedStrings strings = null;
        if (currentPage == null) {
            updatePage();
        }

        strings = currentPage;

        return strings;
    }

    /**
     * True only for codes 7 and 8; this flag is passed to every TextRenderer call.
     */
    public final boolean isExtendedMode() {
        boolean result = false;
        if (pageType == 7 ||
                pageType == 8) {
            result = true;
        }
        return result;
    }
}
