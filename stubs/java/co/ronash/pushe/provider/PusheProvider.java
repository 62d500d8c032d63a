// Stand-in for the Pushe SDK's PusheProvider (co.ronash.pushe.provider.PusheProvider): the FileProvider
// that shares the downloaded APK with the package installer (see the manifest and
// res/xml/pushe_provider_paths.xml).
package co.ronash.pushe.provider;

import androidx.core.content.FileProvider;

public class PusheProvider extends FileProvider {
}
