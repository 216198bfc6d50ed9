/*
 * Holds every user-visible text as a public field. A language subclass assigns its texts in its
 * own constructor, which runs after the defaults below are set.
 */
package unnamed;

public abstract class LocalizedStrings {

	/**
	 * Fields without an initializer stay null until a subclass assigns them.
	 */
	public String chooseText;
	public String backText;
	
	public String exitText;
	public String okText;
	public String abortText;
	public String saveText;
	
	public String menuText;
	public String helpText;
	public String languagesText;
	public String aboutText;
	public String openUrlText;
	
	public String lightText;
	public String lightOnText;
	
	public String moreSoftwareText;
	
	/**
	 * These four carry English defaults, so a subclass that skips one, as GermanStrings does with
	 * restartHint, still shows text.
	 */
	public String sponsorText = "open sponsor";
	public String sponsorHint = "Please click on the sponsor-image or on the button 'open sponsor' to visit our sponsor.";
	public String loadingText = "loading...";
	public String restartHint = "Please restart the app and allow internet connection.";
	
	public String problemText;
	public String releaseInfo;
	
	public String helpTitle;
	public String aboutTitle;
	
	public String moreSoftwareTitle;
	public String moreSoftwareIntro;
	
	public String languagesTitle;
	
	public String chooseLanguageText;
	/**
	 * The language names keep one spelling in every language unless a subclass reassigns them.
	 * LanguageForm lists four of them in its choice.
	 */
	public String germanName = "Deutsch";
	public String englishName = "English";
	public String frenchName = "Fran\u00e7ais";
	public String italianName = "Italiano";
	public String spanishName = "Espa\u00f1ol";
	public String portugueseName = "Portugu\u00eas";
	public String russianName = "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";
	public String simplifiedChineseName = "\u7b80\u4f53\u4e2d\u6587";
	public String traditionalChineseName = "\u7e41\u9ad4\u4e2d\u6587";
	
	public String storeUrl = "http://store.ovi.com/publisher/Sample+Software/";
	public String storeUrlBackup = "http://store.ovi.com/publisher/Sample+Software/";
}
