/*
 * Supplies the French text for every LocalizedStrings field, assigned in the constructor.
 * AppConfig creates this class when the language code is 2, and creates a new instance on each
 * language update.
 */
package unnamed;

public final class FrenchStrings extends LocalizedStrings {
    public FrenchStrings() {
        exitText = "Quitter";
        chooseText = "Choisir";
        backText = "Retour";
        okText = "Ok";
        abortText = "Annuler";
        saveText = "Enregistrer";
        helpText = "Aide";
        languagesText = "Langage";
        menuText = "Menu";
        aboutText = "Information";
        moreSoftwareText = "Plus de logiciels";
        openUrlText = "Ouvrir l'url";
        lightOnText = "Allumer";
        lightText = "Light";


        aboutTitle = "Information";
        // AppConfig.versionString is read when this object is constructed, so the info text shows
        // whatever static value that field holds at that moment.
        releaseInfo = "Version du logiciel:\n" + AppConfig.versionString + "\n\n"
                + "Copyright by Acme Mobile 2011\n"
                + "Tous droits d'auteur r\u00e9serv\u00e9s";

        helpTitle = "Aide";
        problemText = "Probl\u00e8me:\n"
                + "L'\u00e9cran ne fait pas de la lumi\u00e8re ou seulement pendant de temps court.\n\n"
                + "R\u00e9ponse:\n"
                + "Vous pouvez modifier divers param\u00e8tres de lumi\u00e8re de votre t\u00e9l\u00e9phone mobile "
                + "(sous Param\u00e8tres-> affichage).\n"
                + "1. La luminosit\u00e9 de votre \u00e9cran.\r\n"
                + "2. Activez l'\u00e9clairage externe ou temps de l'affichage apr\u00e8s en appuyant sur un bouton \u00e0 l'\u00e9chelle lumi\u00e8re. (Vous trouvez les param\u00e8tres de label seulement aux certains t\u00e9l\u00e9phones mobiles)";

        moreSoftwareTitle = "Plus de logiciels";
        moreSoftwareIntro = "D\u00e9couvrez plus de logiciels en cliquant le lien ci-dessous:";

        languagesTitle = "Langages";
        chooseLanguageText = "Choissisez votre langage:";
    }
}
