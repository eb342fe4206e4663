/*
 * Checks that Open Modular Installer executes its command by id through the handler service, and
 * how it reports a NotDefinedException.
 */
package com.ralvelor.s32ds.rcp.collateral.ui.intro.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.intro.IIntroSite;
import org.junit.Test;

/**
 * Runs Open Modular Installer with proxies standing in for the workbench's site and handler service.
 */
public class OpenMIActionTest {

	private static final String COMMAND = "com.ralvelor.s32ds.cle.modular.installer.open.command";

	private final List<Object> executed = new ArrayList<>();

	private IIntroSite site(boolean defined) {
		// The handler proxy accepts only executeCommand, records its arguments in order, and
		// throws NotDefinedException when the command is to be treated as undefined.
		IHandlerService handlers = (IHandlerService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHandlerService.class }, (proxy, method, args) -> {
			assertEquals("executeCommand", method.getName());
			executed.addAll(Arrays.asList(args));
			if (!defined) {
				throw new NotDefinedException(COMMAND);
			}
			return null;
		});
		// The site proxy hands out the handler proxy when asked for IHandlerService.class, and
		// null for anything else.
		return (IIntroSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IIntroSite.class },
				(proxy, method, args) -> args[0] == IHandlerService.class ? handlers : null);
	}

	@Test
	public void executesTheInstallerCommandById() {
		new OpenMIAction().run(site(true), null);
		// The recorded arguments are the command id followed by a null event.
		assertEquals(Arrays.asList(COMMAND, null), executed);
	}

	@Test
	public void reportsACommandThatIsNotDefined() {
		try {
			new OpenMIAction().run(site(false), null);
			fail();
		} catch (RuntimeException e) {
			// The checked exception is expected back as a RuntimeException naming the command.
			assertEquals(COMMAND + " not found", e.getMessage());
		}
	}
}
