/*
 * Implements ProtocolService by having the shared WebLauncher instance open the privacy-policy and
 * user-agreement web pages, each under a Chinese page title.
 */
package app.legal;

import app.plugin.ProtocolService;
import app.plugin.WebLauncher;

/***
 * 法律文档（用户协议/隐私政策）链接集中管理：打开对应的在线网页。
 */
public class LegalDocLinks implements ProtocolService {
	@Override
	public void openPrivacy() {
		WebLauncher.instance.openWebPage("隐私政策", "https://www.kidslearn.example/mobile-view/privacy/android.html");
	}

	@Override
	public void openTerms() {
		WebLauncher.instance.openWebPage("用户协议", "https://www.kidslearn.example/mobile-view/terms/app.html");
	}
}
