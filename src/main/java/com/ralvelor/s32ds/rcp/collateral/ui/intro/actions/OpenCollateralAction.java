package com.ralvelor.s32ds.rcp.collateral.ui.intro.actions;

import com.ralvelor.s32ds.rcp.collateral.server.core.CollateralServerSettings;
import com.ralvelor.s32ds.rcp.collateral.server.core.CollateralServerStarterJob;
import com.ralvelor.s32ds.rcp.collateral.ui.CollateralUI;

import java.util.Properties;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.intro.impl.IntroPlugin;
import org.eclipse.ui.internal.intro.impl.model.IntroPartPresentation;
import org.eclipse.ui.internal.intro.impl.model.util.ModelUtil;
import org.eclipse.ui.internal.intro.impl.presentations.BrowserIntroPartImplementation;
import org.eclipse.ui.internal.intro.impl.util.Util;
import org.eclipse.ui.intro.IIntroSite;
import org.eclipse.ui.intro.config.IIntroAction;

public class OpenCollateralAction extends Action implements IIntroAction {
	
	/**
	 * Schedules the CollateralServerStarterJob. 
	 * The server runs on the port returned by CollateralServerSettings.
	 * After the job is finished it opens the Collateral UI in the Intro area 
	 * @see org.eclipse.ui.intro.config.IIntroAction#run(org.eclipse.ui.intro.IIntroSite, java.util.Properties)
	 */
	@Override
	public void run(IIntroSite site, Properties params) {
		CollateralServerStarterJob.INSTANCE.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				super.done(event);
				CollateralServerStarterJob.INSTANCE.removeJobChangeListener(this);
				// done() runs on the job's thread, but the browser widget may only be touched on
				// the UI thread. It fires whatever the job's result, so the URL opens even if the
				// server did not start.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						openURL(CollateralUI.HTTP + "localhost" + CollateralUI.COLON + CollateralServerSettings.getPort() + CollateralUI.SEPARATOR, CollateralUI.BUNDLE_ID);
					}
				});
			}
		});
		// The listener is added before scheduling, so a job that finishes quickly still triggers
		// the page load.
		CollateralServerStarterJob.INSTANCE.schedule();
	}
	
	
	/**
	 * Make the specified URL current, in the same window where intro lives. 
	 * This method attempts to work for all presentation styles.
	 */
	private boolean openURL(String url, String pluginId) {
		IntroPartPresentation presentation = IntroPlugin.getDefault().getIntroModelRoot().getPresentation();
		// Only the "html" presentation has an embedded browser to reuse. Other kinds open the page
		// in an external browser.
		if ("html".equals(presentation.getImplementationKind())) { //$NON-NLS-1$
			BrowserIntroPartImplementation impl = (BrowserIntroPartImplementation) presentation.getIntroPartImplementation();
			return impl.getBrowser().setUrl(ModelUtil.resolveURL(url, pluginId));
		} else {
			return openBrowser(url, pluginId);
		}
	}
	
	private boolean openBrowser(String url, String pluginId) {
		url = ModelUtil.resolveURL(url, pluginId);
		return Util.openBrowser(url);
	}

}
