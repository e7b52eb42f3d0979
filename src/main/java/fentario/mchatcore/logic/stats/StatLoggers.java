/*
 * Holds two shared FileStatLoggers, one for login and one for non-login stats, with one
 * RequestFactory; both are built when this class first loads.
 */
package fentario.mchatcore.logic.stats;

public final class StatLoggers
{
	private static final RequestFactory requestFactory = new RequestFactory();
	private static final FileStatLogger nonLoginLogger = new FileStatLogger("non_login_stat.log", false, requestFactory);
	private static final FileStatLogger loginLogger = new FileStatLogger("login_stat.log", true, requestFactory);

	public static FileStatLogger getNonLoginLogger()
	{
		return nonLoginLogger;
	}

	public static FileStatLogger getLoginLogger()
	{
		return loginLogger;
	}
}
