/*
 * Builds the registry a view-model factory reads: a frozen map of 28 string keys, each bound to
 * the value returned by one feature's provider, wrapped in a KeySetMap and paired with a factory
 * made from the app and view components. The constructor only stores its inputs and a reference to
 * itself; buildRegistry does all the work and may be called any number of times.
 */
package app.explorer;

import com.google.android.gms.internal.ads.pd_2;

import app.collect.CollectionChecks;
import app.collect.FrozenMap;
import app.collect.FrozenMapImpl;
import app.di.factory.ViewModelFactories;
import app.di.keys.KeySetMap;
import app.editor.ui.TrueProvider;
import app.feature.camera.CameraKeyProvider;
import app.feature.convert.ConvertKeyProvider;
import app.feature.crop.CropKeyProvider;
import app.feature.document.DocumentKeyProvider;
import app.feature.files.FilesKeyProvider;
import app.feature.gallery.GalleryKeyProvider;
import app.feature.history.HistoryKeyProvider;
import app.feature.intro.IntroKeyProvider;
import app.feature.language.LanguageKeyProvider;
import app.feature.main.MainKeyProvider;
import app.feature.ocr.OcrKeyProvider;
import app.feature.onboarding.OnboardingKeyProvider;
import app.feature.permission.PermissionKeyProvider;
import app.feature.premium.PremiumKeyProvider;
import app.feature.preview.PreviewKeyProvider;
import app.feature.scanner.ScanResultKeyProvider;
import app.feature.scanner.ScannerKeyProvider;
import app.feature.search.SearchKeyProvider;
import app.feature.settings.SettingsKeyProvider;
import app.feature.share.ShareKeyProvider;
import app.feature.signature.SignatureKeyProvider;
import app.feature.tools.ToolsKeyProvider;
import app.feature.viewer.ViewerKeyProvider;
import app.feature.watermark.WatermarkKeyProvider;
import app.filterlist.FilterListKeyProvider;
import app.pdfview.actions.PdfActionsKeyProvider;
import splash.SplashKeyProvider;

public final class MapProvider extends ActivityComponentBase
{
	/**
	 * Reference to this instance, set in the constructor.
	 */
	public final MapProvider self;
	public final ViewComponentImpl viewComponent;
	public final AppComponentImpl appComponent;

	public MapProvider(AppComponentImpl appComponent, ViewComponentImpl viewComponent)
	{
		this.self = this;
		this.appComponent = appComponent;
		this.viewComponent = viewComponent;
	}

	/**
	 * Each call builds a new map and FactorySource; nothing is cached in fields, so providers run
	 * again on every call.
	 */
	public final ViewModelFactories.FactorySource buildRegistry()
	{
		// The size hint is checked before it sizes the builder; 28 equals the number of put calls
		// below, so keep the two in step when entries change.
		CollectionChecks.checkNonNegative(28, "expectedSize");
		FrozenMap.Builder builder = new FrozenMap.Builder(28);
		// Each key is an opaque string stored unchanged, paired with whatever its provider's
		// provide() returns at this call; keep keys unique.
		builder.put("Q9.j", GalleryKeyProvider.provide());
		builder.put("z9.p", HistoryKeyProvider.provide());
		builder.put("k9.h", LanguageKeyProvider.provide());
		builder.put("l9.t", OnboardingKeyProvider.provide());
		builder.put("c9.x", CropKeyProvider.provide());
		builder.put("d9.k", DocumentKeyProvider.provide());
		builder.put("y8.p", CameraKeyProvider.provide());
		builder.put("z8.p", PreviewKeyProvider.provide());
		builder.put("x8.u", PermissionKeyProvider.provide());
		builder.put("A8.x", PremiumKeyProvider.provide());
		builder.put("S9.e", SettingsKeyProvider.provide());
		builder.put("i9.q", FilesKeyProvider.provide());
		builder.put("com.elnetra.featuremain.ui.main.c", MainKeyProvider.provide());
		builder.put("r9.j", SearchKeyProvider.provide());
		// Unlike the other entries, this value comes from TrueProvider.provideTrue.
		builder.put("l3.c0", TrueProvider.provideTrue());
		builder.put("v9.g0", PdfActionsKeyProvider.provide());
		builder.put("A9.L", FilterListKeyProvider.provide());
		builder.put("V9.e", ViewerKeyProvider.provide());
		builder.put("B9.y", SignatureKeyProvider.provide());
		builder.put("E9.n", ShareKeyProvider.provide());
		builder.put("w9.n", ScannerKeyProvider.provide());
		builder.put("com.elnetra.featuremain.ui.scanner.b", ScanResultKeyProvider.provide());
		builder.put("o9.w", OcrKeyProvider.provide());
		builder.put("C8.F", SplashKeyProvider.provide());
		builder.put("J9.n", ConvertKeyProvider.provide());
		builder.put("com.elnetra.featuremain.ui.tools.a", ToolsKeyProvider.provide());
		builder.put("D8.o", IntroKeyProvider.provide());
		builder.put("X9.e", WatermarkKeyProvider.provide());
		// build() freezes the entries into a FrozenMapImpl before wrapping.
		FrozenMapImpl map = builder.build();
		// The frozen map is wrapped in a KeySetMap. The factory receives the app and view
		// components given to the constructor.
		KeySetMap keySet = new KeySetMap(map);
		return new ViewModelFactories.FactorySource(keySet, new pd_2(appComponent, viewComponent));
	}
}
