package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Soft-key bar of the light screen: the left key opens the menu, the right one the sponsor.
 */
public final class LightSoftKeyPanel extends SoftKeyPanel {

	private AdPanel adPanel = null;

	public LightSoftKeyPanel(int width, int height, boolean lights, Font font,
			AppController ctx, ClockWidget clock, AdPanel panel) {
		super(20, 50, false, font, ctx);
		this.adPanel = panel;
		this.setDefaultLine2(config.getStrings().sponsorText);
		this.setDefaultLine1(config.getStrings().menuText);
		this.numberPadImage = null;
		this.backgroundImage = null;
		// Option order is menu, sponsor, exit, abort, ok.
		this.setOptions(new String[] {
				config.getStrings().menuText,
				config.getStrings().sponsorText,
				config.getStrings().exitText,
				config.getStrings().abortText,
				config.getStrings().okText });
	}

	public final Object getTag() {
		return new CloseRequest();
	}

	public final void onRightKey() {
		// Delegates to the panel given at construction; a null panel throws here.
		this.adPanel.submitInput();
	}

	public final void onLeftKey() {
		// The clock is paused before the menu screen replaces this one.
		context.pauseClock();
		context.showScreen(new MenuScreen(context));
	}
}
