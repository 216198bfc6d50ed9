package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Lets the user select the language of the app.
 */
public final class LanguageForm extends Form implements CommandListener {

	private AppController app;
	private Displayable previous;
	private Command backCommand;
	private Command saveCommand;
	private ChoiceGroup languageChoice;
	private AppConfig locale;

	public LanguageForm(AppController ctx, Displayable previous) {
		super("");
		this.app = ctx;
		this.previous = previous;
		this.locale = app.getSettingsManager();
		backCommand = new Command(locale.getStrings().abortText,
				Command.CANCEL, 1);
		saveCommand = new Command(locale.getStrings().saveText,
				Command.SCREEN, 0);
		languageChoice = new ChoiceGroup(
				locale.getStrings().chooseLanguageText, Choice.EXCLUSIVE);
		// The append order fixes the indices used by both switches. A new language must be added
		// in all three places.
		languageChoice.append(locale.getStrings().englishName, null);
		languageChoice.append(locale.getStrings().germanName, null);
		languageChoice.append(locale.getStrings().frenchName, null);
		languageChoice.append(locale.getStrings().italianName, null);
		// The stored language code doubles as the language index 0 to 3, in append order. Any other value
		// selects English.
		switch (app.getSettings().getLanguage()) {
		case 0:
			languageChoice.setSelectedIndex(0, true);
			break;

		case 1:
			languageChoice.setSelectedIndex(1, true);
			break;

		case 2:
			languageChoice.setSelectedIndex(2, true);
			break;

		case 3:
			languageChoice.setSelectedIndex(3, true);
			break;

		default:
			languageChoice.setSelectedIndex(0, true);
			break;
		}
		this.setTitle(locale.getStrings().languagesTitle);
		this.append(languageChoice);

		this.addCommand(backCommand);
		this.addCommand(saveCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == backCommand)
			app.showScreen(this.previous);
		else if (command == saveCommand) {
			int n = 0;
			// Each index maps to the same language code. An index outside 0..3 falls back to 0.
			switch (languageChoice.getSelectedIndex()) {
			case 0:
				n = 0;
				break;
			case 1:
				n = 1;
				break;
			case 2:
				n = 2;
				break;
			case 3:
				n = 3;
				break;
			default:
				n = 0;
				break;
			}
			// The language is switched before the light screen is built, so it already shows
			// the new language's texts.
			locale.setLanguage(n);
			LightScreen lightScreen = new LightScreen(app.getSettingsManager()
					.getStrings().chooseText, app.getSettingsManager()
					.getStrings().abortText);
			lightScreen.initialize(app);
			app.showScreen(lightScreen);
		}
	}

}
