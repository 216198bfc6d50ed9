package unnamed;

/**
 * Holds the language code and the product variant. versionString is built once at class
 * load with variant 100, so variant changes in the constructor don't appear in it.
 */
public final class AppConfig {
    private AppController host;
    private int language = 0;

    public static int productVariant = 100;
    private LocalizedStrings strings;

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

        language = this.host.getSettings().getLanguage();
        updateStrings();
    }

    /**
     * The raw choice is saved before updateStrings, so the stored language keeps a code that the
     * variant filter may reset to 0 in memory.
     */
    public final void setLanguage(int v) {
        language = v;
        host.getSettings().setLanguage(v);
        host.getSettings().save();
        updateStrings();
    }

    private void updateStrings() {
        // filter out unsupported languages
        if (productVariant == 100) {
            // Variant 100 allows no code 6–8, variant 101 allows 6, and variant 102 allows 7 and
            // 8.
            if (language == 6 ||
                    language == 7 ||
                    language == 8
                    ) {
                language = 0;
            }
        } else if (productVariant == 101) {
            if (language == 7 ||
                    language == 8
                    ) {
                language = 0;
            }
        } else if (productVariant == 102) {
            if (language == 6
                    ) {
                language = 0;
            }
        }

        // Only codes 1–3 have their own string sets; every other code, including 4, 5, 7 and 8,
        // uses DefaultStrings.
        switch (language) {
            case 1:
                strings = new GermanStrings();
                break;
            case 2:
                strings = new FrenchStrings();
                break;
            case 3:
                strings = new ItalianStrings();
                break;
            default:
                strings = new DefaultStrings();
                break;
        }
    }

    public final LocalizedStrings getStrings() {
        if (strings == null) {
            updateStrings();
        }

        return strings;
    }

    /**
     * True only for codes 7 and 8; this flag is passed to every TextRenderer call.
     */
    public final boolean breaksInsideWords() {
        boolean result = false;
        if (language == 7 ||
                language == 8) {
            result = true;
        }
        return result;
    }
}
