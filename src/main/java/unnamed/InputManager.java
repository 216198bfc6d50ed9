/*
 * Lazily created singleton that wraps a canvas and its KeyMapper to answer questions about keys.
 * attach must run before matchesAction, hasPointer or the two mapper codes of getKeyValue, since
 * these use the canvas and mapper directly.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Initializes the InputManager and provides methods to get user-input
 */
public final class InputManager {

	private Canvas canvas;
	private KeyMapper keyMapper = null;
	private SidePanel sidePanel = null;

	/* singleton instance */
	private static InputManager instance = null;

	/**
	 * The mapper is built for the first attached canvas only. A later attach replaces the canvas
	 * but keeps that mapper.
	 */
	public static InputManager attach(Canvas display) {
		InputManager input = getInstance();
		input.canvas = display;
		if (input.keyMapper == null)
			input.keyMapper = new KeyMapper(input.canvas);
		return instance;
	}

	public static InputManager getInstance() {
		if (instance == null)
			instance = new InputManager();
		return instance;
	}

	public final void setSidePanel(SidePanel panel) {
		sidePanel = panel;
	}

	public final boolean matchesAction(int keyCode, int[] supported) {
		int x = keyMapper.mapKey(keyCode, canvas.getGameAction(keyCode));
		boolean found = false;
		// A mapped value of 0xFE never matches. Otherwise the whole array is scanned, and an empty
		// array gives false.
		if (x == 0xFE)
			return false;
		for (int i = 0; i < supported.length; i++) {
			if (supported[i] == x)
				found = true;
		}
		return found;
	}

	public final int getSidePanelValue(int key) {
		// With no side panel set, every key yields 2.
		if (sidePanel != null)
			return sidePanel.getValue(key);
		else
			return 2;
	}

	/**
	 * Four fixed codes are translated; every other key yields 0.
	 */
	public final int getKeyValue(int key) {
		switch (key) {
		case -202:
			return keyMapper.getSecondaryKeyCode();
		case -201:
			return keyMapper.getPrimaryKeyCode();
		case 221:
			return 1;
		case 222:
			return 6;
		}
		return 0;
	}

	public final boolean hasPointer() {
		return canvas.hasPointerEvents();
	}

	public final String getDeviceFamily() {
		if (keyMapper != null)
			return keyMapper.getDeviceFamily();
		else
			return "";
	}
}
