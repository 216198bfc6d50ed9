/*
 * Fills the inherited LocalizedStrings text fields with Italian values for commands, menu labels,
 * and dialog titles and bodies. Multi-line texts use (char)10 as the line break.
 */
package unnamed;

public final class ItalianStrings extends LocalizedStrings
{
  public ItalianStrings()
  {
    this.exitText = "Esci";
    this.chooseText = "Scegli";
    this.backText = "Indietro";
    this.okText = "Ok";
    this.abortText = "Abbandona";
    this.saveText = "Memor.";
    this.helpText = "Aiuto";
    this.languagesText = "Lingua";
    this.menuText = "Menu";
    this.aboutText = "Informazione";
    this.moreSoftwareText = "Pi" + (char)249 + " software";
    this.openUrlText = "Apri URL";
    this.lightOnText = "Accendere";
    this.lightText = "Light";

    this.aboutTitle = "Informazione";
    // AppConfig.versionString is read once, when the object is built, so later changes to it do
    // not show here.
    this.releaseInfo = ("Release del software:\n" + AppConfig.versionString + "\n\nCopyright by Example Company 2011" + (char)10 + "Tutti i diritti riservati.");
    this.helpTitle = "Aiuto";
    // The help body is one question-and-answer block; each blank line between its parts comes from
    // two line breaks in a row.
    this.problemText = ("Problema" + (char)10 + "Il display non fa luce o solo per poco tempo.." + (char)10 + (char)10 + "Risposta:" + (char)10 + "Nell'impostazione dell'illuminazione del vostro telefono cellulare devono essere attivati gli effetti illuminazione. Altrimenti deve essere aumentato il tempo di illuminazione del display.");
    this.moreSoftwareTitle = ("Pi" + (char)249 + " software");
    this.moreSoftwareIntro = "Per saperne di pi\371 software cliccando sul link qui sotto:";
    this.languagesTitle = "Lingua";
    this.chooseLanguageText = "Scegli la tua lingua:";
  }
}
