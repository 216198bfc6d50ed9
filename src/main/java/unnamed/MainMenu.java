package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Displays the menu of the app.
 */
public final class MainMenu extends SoftKeyPanel {

	private AdPanel callback = null;

	public MainMenu(int width, int height, boolean lights, Font numberpad,
			AppController ctx, ClockWidget clock, AdPanel panel) {
		super(20, 50, false, numberpad, ctx);
		this.callback = panel;
		this.setDefaultLine2(config.getCurrentPage().sponsorText);
		this.setDefaultLine1(config.getCurrentPage().menuText);
		this.numberPadImage = null;
		this.backgroundImage = null;
		// Option order is menu, sponsor, exit, abort, ok.
		this.setOptions(new String[] {
				config.getCurrentPage().menuText,
				config.getCurrentPage().sponsorText,
				config.getCurrentPage().exitText,
				config.getCurrentPage().abortText,
				config.getCurrentPage().okText });
	}

	public final Object getTag() {
		return new ClassRef();
	}

	public final void onRightKey() {
		// Delegates to the panel given at construction; a null panel throws here.
		this.callback.submitInput();
	}

	public final void onLeftKey() {
		// Loading is paused before the menu screen replaces this one.
		context.pauseLoading();
		context.showScreen(new MenuAction(context));
	}
}
