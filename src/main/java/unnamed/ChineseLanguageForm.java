/*
 * A language-selection form: the constructor fills an exclusive list with eight language names and
 * preselects the entry for the stored language code. Back returns to the screen given at
 * construction. Save turns the chosen list position back into a language code, passes it to
 * AppConfig.setLanguage, and then opens a new LightScreen. The list order (English, two Chinese
 * forms, then German, French, Italian, Spanish, Portuguese) does not follow the numeric codes, so
 * the two switch statements must stay exact inverses of each other.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ChineseLanguageForm extends Form
        implements CommandListener {

    private AppController app;
    private AppConfig settings;
    private Displayable returnScreen;
    private ChoiceGroup languageGroup;
    private Command backCommand;
    private Command saveCommand;

    /**
     * All labels are read from settings.getStrings() once, here, so the form shows the language
     * that was active when it was built and does not relabel itself after a save.
     */
    public ChineseLanguageForm(AppController app, Displayable returnScreen) {
        super("");

        this.app = app;
        this.returnScreen = returnScreen;
        this.settings = this.app.getSettingsManager();
        this.backCommand = new Command(settings.getStrings().abortText, Command.CANCEL, 1);
        this.saveCommand = new Command(settings.getStrings().saveText, Command.OK, 0);

        this.languageGroup = new ChoiceGroup(settings.getStrings().chooseLanguageText, ChoiceGroup.EXCLUSIVE);
        this.languageGroup.append(settings.getStrings().englishName, null);
        this.languageGroup.append(settings.getStrings().traditionalChineseName, null);
        this.languageGroup.append(settings.getStrings().simplifiedChineseName, null);
        this.languageGroup.append(settings.getStrings().germanName, null);
        this.languageGroup.append(settings.getStrings().frenchName, null);
        this.languageGroup.append(settings.getStrings().italianName, null);
        this.languageGroup.append(settings.getStrings().spanishName, null);
        this.languageGroup.append(settings.getStrings().portugueseName, null);

        // Maps the stored code to a list position. For example, code 7 selects index 1
        // (traditional Chinese name) and code 3 selects index 5 (Italian name). Code 6, and any
        // code not listed, falls back to index 0.
        switch (this.app.getSettings().getLanguage()) {
            case 0:
                languageGroup.setSelectedIndex(0, true);
                break;
            case 1:
                languageGroup.setSelectedIndex(3, true);
                break;
            case 2:
                languageGroup.setSelectedIndex(4, true);
                break;
            case 3:
                languageGroup.setSelectedIndex(5, true);
                break;
            case 4:
                languageGroup.setSelectedIndex(6, true);
                break;
            case 5:
                languageGroup.setSelectedIndex(7, true);
                break;
            case 7:
                languageGroup.setSelectedIndex(1, true);
                break;
            case 8:
                languageGroup.setSelectedIndex(2, true);
                break;
            default:
                languageGroup.setSelectedIndex(0, true);
                break;
        }

        setTitle(settings.getStrings().languagesTitle);

        append(languageGroup);
        addCommand(this.backCommand);
        addCommand(this.saveCommand);
        setCommandListener(this);

    }

    /**
     * backCommand changes only the screen. saveCommand writes the setting and then moves to a
     * LightScreen, not to returnScreen.
     */
    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == this.backCommand) {
            this.app.showScreen(returnScreen);
        } else if (cmd == this.saveCommand) {
            int changedLanguage = 0;

            // Inverse of the constructor's mapping: index 1 becomes code 7, index 4 becomes code
            // 2. An index outside 0 to 7 matches no case and leaves code 0.
            switch (languageGroup.getSelectedIndex()) {
                case 0:
                    changedLanguage = 0;
                    break;
                case 1:
                    changedLanguage = 7;
                    break;
                case 2:
                    changedLanguage = 8;
                    break;
                case 3:
                    changedLanguage = 1;
                    break;
                case 4:
                    changedLanguage = 2;
                    break;
                case 5:
                    changedLanguage = 3;
                    break;
                case 6:
                    changedLanguage = 4;
                    break;
                case 7:
                    changedLanguage = 5;
                    break;
            }

            // setLanguage stores and saves this code and then rebuilds the strings, so it must run
            // before anything reads getStrings() for the next screen.
            settings.setLanguage(changedLanguage);

            // Built after setLanguage so the light screen labels come from the newly selected strings.
            LightScreen lightScreen = new LightScreen(this.app.getSettingsManager().getStrings().chooseText,
                    this.app.getSettingsManager().getStrings().abortText);
            // initialize must be called with the controller before the screen is shown.
            lightScreen.initialize(this.app);
            this.app.showScreen(lightScreen);
        }
    }

}
