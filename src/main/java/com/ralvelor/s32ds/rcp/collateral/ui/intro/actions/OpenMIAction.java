/*
 * Runs one fixed command through the intro site's handler service when an intro page triggers this
 * action, and turns any failure into an unchecked exception.
 */
package com.ralvelor.s32ds.rcp.collateral.ui.intro.actions;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class OpenMIAction extends Action implements IIntroAction {

	@Override
	public void run(IIntroSite site, Properties params) {
		IHandlerService handlerService = site.getService(IHandlerService.class);
		try {
			// The null event means no triggering SWT event is passed to the handler.
			handlerService.executeCommand("com.ralvelor.s32ds.cle.modular.installer.open.command", null);
		}
		catch (Exception e) {
			throw new RuntimeException("com.ralvelor.s32ds.cle.modular.installer.open.command not found");
		}
	}
}
