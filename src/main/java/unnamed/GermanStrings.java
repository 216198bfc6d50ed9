/*
 * Fills the German texts into the fields of LocalizedStrings. Fields not assigned here, such as
 * restartHint and the language names, keep the defaults set in LocalizedStrings.
 */
package unnamed;

public final class GermanStrings extends LocalizedStrings {

	public GermanStrings() {
		// other
		this.exitText = "Beenden";

		// chooseText and abortText label the light screen's soft keys when LanguageForm rebuilds
		// that screen after a save.
		this.chooseText = "Wählen";
		this.backText = "Zurück";

		this.okText = "Ok";
		this.abortText = "Abbr.";
		this.saveText = "Speichern";

		this.helpText = "Hilfe";
		this.languagesText = "Sprachen";
		this.menuText = "Menü";
		this.aboutText = "About";
		this.moreSoftwareText = "weitere Software";
		this.openUrlText = "Url öffnen";

		this.lightOnText = "Einschalten";
		this.sponsorText = "Sponsor";
		this.lightText = "Light";

		// messages
		this.sponsorHint = "Klicken Sie auf unser Sponsor-Bild oder unten auf die Schaltfläche 'Sponsor' um unser Sponsor zu besuchen.";
		this.loadingText = "wird geladen...";

		// release info
		this.aboutTitle = "About";
		// AppConfig.versionString is read only once, when this object is built.
		this.releaseInfo = "Light\n\nSoftware Release:\n"
				+ AppConfig.versionString
				+ "\n\nCopyright by Sample Software 2011\nAlle Rechte vorbehalten.";

		// help info
		this.helpTitle = "Hilfe";
		// The embedded \n sequences split the help text into the problem and answer paragraphs
		// that HelpForm appends.
		this.problemText = "Problem:\nDas Display leuchtet nicht oder nur während kurzer Zeit.\n\nAntwort:\nIn den Einstellungen ihres Telefons unter Beleuchtungseinstellungen können Sie die Lichteffekte einschalten.";

		// more software
		this.moreSoftwareTitle = "weitere Software";
		this.moreSoftwareIntro = "Weitere Software von uns finden Sie über den folgenden Link:";

		// languages
		this.languagesTitle = "Sprachen";
		this.chooseLanguageText = "Wählen Sie Ihre Sprache:";
	}
}
