/*
 * Fills the inherited LocalizedStrings text fields with the English defaults for buttons, menus
 * and the about, help, more-apps and language screens. The constructor only assigns fields, and
 * the release text reads AppConfig.versionString once, when the object is built.
 */
package unnamed;

public final class DefaultStrings extends LocalizedStrings
{
	public DefaultStrings()
	{
		exitText = "Exit";
		chooseText = "Choose";
		backText = "Back";
		okText = "Ok";
		abortText = "Cancel";
		saveText = "Save";
		helpText = "Help";
		languagesText = "Language settings";
		menuText = "Menu";
		aboutText = "About";
		moreSoftwareText = "more Apps";
		openUrlText = "open url";
		lightOnText = "Turn On";
		sponsorText = "open sponsor";

		lightText = "Light";

		aboutTitle = "About";
		releaseInfo = new StringBuffer().append("Light").append("\n\n").append("Software Release:").append("\n").append(AppConfig.versionString).append("\n\n").append("Copyright by Example Apps 2011").append("\n").append("All rights reserved.").toString();

		helpTitle = "Help";
		// The last step is joined with "\r\n" rather than "\n", so that break carries a carriage
		// return as well.
		problemText = new StringBuffer().append("Problem:").append("\n").append("Display do not lighting or only for a short time.").append("\n\n").append("Answer:").append("\n").append("You can define different parameters in your cellphone settings (for ex. Settings -> Display, or Settings -> Lights).").append("\r\n").append("-. Turn the Light Effects on.").toString();

		moreSoftwareTitle = "more Apps";
		moreSoftwareIntro = "Find out more apps by clicking the link below:";

		languagesTitle = "Languages";
		chooseLanguageText = "Choose your language:";
	}
}
