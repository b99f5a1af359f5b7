/*
 * Tests the engine's start and stop, its settings, OMR options, and how optional modules are
 * found. Each test creates an engine that is not yet started and starts it with the directories it
 * needs. Disposing in teardown also works for an engine that never started, because shutdown
 * returns at once in that case. Directories are created inside the test's temporary folder, so
 * each test can set up its own engine directory, with a module file in it or missing altogether.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.InvalidOperationException;
import belvira.RasterExceptionCode;

/**
 * J1 engine start and stop, J2 settings, J17 OMR options, J18 runtime files for the optional
 * modules.
 */
class EngineTest {
	@TempDir
	Path dir;

	private OcrEngine engine;

	@BeforeEach
	void start() {
		engine = new OcrEngine();
	}

	@AfterEach
	void stop() {
		engine.dispose();
	}

	@Test
	void startsOnItsDirectoriesAndFailsOnceStopped() throws Exception {
		File work = Files.createDirectory(dir.resolve("work")).toFile();
		File engineDirectory = Files.createDirectory(dir.resolve("engine")).toFile();
		// Before startup, every manager call fails with an OcrException.
		assertThrows(OcrException.class, () -> engine.getSettingManager().getSettingNames());

		engine.startup(null, work.getPath(), engineDirectory.getPath());
		assertTrue(engine.isStarted());
		// Once started, the engine directory is read from the native engine and matches the path
		// given.
		assertEquals(engineDirectory.getPath(), engine.getEngineDirectory());
		assertNotNull(engine.getRasterCodecsInstance());
		OcrDocument document = engine.getDocumentManager().createDocument(null, OcrCreateDocumentOptions.IN_MEMORY.getValue());

		// After shutdown, each manager reports ERROR_OCR_ENGINE_NOT_STARTED, and a document
		// created before it can no longer reach its pages.
		engine.shutdown();
		assertFalse(engine.isStarted());
		OcrException e = assertThrows(OcrException.class, () -> engine.getSettingManager().getSettingNames());
		assertEquals(DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED, e.getCode());
		assertThrows(OcrException.class, () -> engine.getZoneManager().getSupportedZoneTypes());
		assertThrows(OcrException.class, () -> engine.getSpellCheckManager().getSpellCheckEngine());
		assertThrows(InvalidOperationException.class, () -> document.getPages());

		// Shutdown does not dispose the engine, so it can start again, this time without an engine
		// directory.
		engine.startup(null, work.getPath(), null);
		assertTrue(engine.isStarted());
	}

	@Test
	void refusesAMissingEngineDirectory() {
		// A missing engine directory makes native startup fail with ERROR_OCR_INIT. Startup then
		// destroys the native engine, so the engine is not left started.
		OcrException e = assertThrows(OcrException.class, () -> engine.startup(null, null, dir.resolve("missing").toString()));
		assertEquals(DefineConstants.ERROR_OCR_INIT, e.getCode());
		assertFalse(engine.isStarted());
	}

	@Test
	void readsAndWritesSettingsOfEachType() {
		engine.startup(null, null, null);
		OcrSettingManager settings = engine.getSettingManager();
		assertTrue(settings.getSettingNames().containsAll(
				Arrays.asList("Recognition.ShareOriginalImage", "Recognition.MaximumPageConventionalMemorySize")));
		assertTrue(settings.isSettingNameSupported("Recognition.ShareOriginalImage"));
		assertFalse(settings.isSettingNameSupported("No.Such.Setting"));

		// Each value type has its own setter and getter, and each value reads back as set.
		settings.setIntegerValue("Recognition.MaximumPageConventionalMemorySize", 2048);
		assertEquals(2048, settings.getIntegerValue("Recognition.MaximumPageConventionalMemorySize"));
		settings.setBooleanValue("Recognition.ShareOriginalImage", true);
		assertTrue(settings.getBooleanValue("Recognition.ShareOriginalImage"));
		settings.setDoubleValue("Recognition.Preprocess.MaximumDeskewAngle", 7.5);
		assertEquals(7.5, settings.getDoubleValue("Recognition.Preprocess.MaximumDeskewAngle"));
		settings.setStringValue("Recognition.Tesseract.Command", "/usr/bin/tesseract");
		assertEquals("/usr/bin/tesseract", settings.getStringValue("Recognition.Tesseract.Command"));

		// Recognition.Zoning.Method is an enum whose members Auto and SingleZone have the values 0
		// and 1, so setting it by name or by number and reading it either way give matching
		// results.
		OcrSettingDescriptor descriptor = settings.getSettingDescriptor("Recognition.Zoning.Method");
		assertEquals(OcrSettingValueType.ENUM, settings.getSettingValueType("Recognition.Zoning.Method"));
		assertEquals(Arrays.asList("Auto", "SingleZone"), descriptor.getEnumMemberFriendlyNames());
		assertArrayEquals(new int[] { 0, 1 }, descriptor.getEnumMemberValues());
		settings.setEnumValue("Recognition.Zoning.Method", "SingleZone");
		assertEquals(1, settings.getEnumValue("Recognition.Zoning.Method"));
		settings.setEnumValue("Recognition.Zoning.Method", 0);
		assertEquals("Auto", settings.getEnumValueAsString("Recognition.Zoning.Method"));

		// setValue and getValue work with strings for any type; an enum value is given and
		// returned by its friendly name.
		settings.setValue("Recognition.CharacterRejectionConfidence", "55");
		assertEquals("55", settings.getValue("Recognition.CharacterRejectionConfidence"));
		settings.setValue("Recognition.Zoning.Method", "SingleZone");
		assertEquals("SingleZone", settings.getValue("Recognition.Zoning.Method"));
	}

	@Test
	void refusesUnknownNamesWrongTypesAndValuesOutOfRange() {
		engine.startup(null, null, null);
		OcrSettingManager settings = engine.getSettingManager();
		// Errors are told apart by code: an unknown name, a getter of the wrong type, and a value
		// outside the allowed set, such as 101 for the rejection confidence, an unknown enum name
		// or a non-boolean string.
		assertEquals(DefineConstants.ERROR_OCR_INVALID_SETTING_NAME,
				assertThrows(OcrException.class, () -> settings.getIntegerValue("No.Such.Setting")).getCode());
		assertEquals(DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE,
				assertThrows(OcrException.class, () -> settings.getBooleanValue("Recognition.MaximumPageConventionalMemorySize")).getCode());
		assertEquals(DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE,
				assertThrows(OcrException.class, () -> settings.setIntegerValue("Recognition.CharacterRejectionConfidence", 101)).getCode());
		assertEquals(DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE,
				assertThrows(OcrException.class, () -> settings.setEnumValue("Recognition.Zoning.Method", "Nowhere")).getCode());
		assertEquals(DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE,
				assertThrows(OcrException.class, () -> settings.setValue("Recognition.ShareOriginalImage", "maybe")).getCode());
		assertThrows(OcrException.class, () -> settings.getSettingDescriptor("No.Such.Setting"));
		// Unlike the other getters, getStringValue returns null for an unknown name instead of
		// throwing.
		assertNull(settings.getStringValue("No.Such.Setting"));
	}

	@Test
	void omrOptionsReadBackAsSet() {
		engine.startup(null, null, null);
		// OMR options read back as set, including one recognition character for each zone state.
		OcrOmrOptions options = engine.getZoneManager().getOmrOptions();
		options.setFrameDetectionMethod(OcrOmrFrameDetectionMethod.WITH_FRAME);
		options.setSensitivity(OcrOmrSensitivity.LOW);
		options.setStateRecognitionCharacter(OcrOmrZoneState.FILLED, 'X');
		options.setStateRecognitionCharacter(OcrOmrZoneState.UNFILLED, '-');

		assertEquals(OcrOmrFrameDetectionMethod.WITH_FRAME, options.getFrameDetectionMethod());
		assertEquals(OcrOmrSensitivity.LOW, options.getSensitivity());
		assertEquals('X', options.getStateRecognitionCharacter(OcrOmrZoneState.FILLED));
		assertEquals('-', options.getStateRecognitionCharacter(OcrOmrZoneState.UNFILLED));
	}

	@Test
	void optionalModulesComeFromTheEngineDirectoryOrTheRuntimeFileCallback() throws Exception {
		File engineDirectory = Files.createDirectory(dir.resolve("engine")).toFile();
		// An empty LEAD.Cmc7.bin in the engine directory is enough to enable the CMC7 zone type.
		// MICR stays unsupported, yet MICR is still listed among the additional native fill
		// methods.
		Files.createFile(engineDirectory.toPath().resolve("LEAD.Cmc7.bin"));
		engine.startup(null, null, engineDirectory.getPath());
		OcrZoneManager zones = engine.getZoneManager();
		assertTrue(zones.isZoneTypeSupported(OcrZoneType.CMC7));
		assertFalse(zones.isZoneTypeSupported(OcrZoneType.MICR));
		assertTrue(Arrays.asList(zones.getAdditionalNativeFillMethods()).contains(NativeOcrZoneFillMethod.MICR));
		// Shutdown clears the native handle, so setting the callback now only stores it; the next
		// startup starts the redirects before native startup.
		engine.shutdown();

		// The callback reports only LEAD.Micr.bin as existing and answers FILE_OPEN for every
		// other file and mode.
		engine.setRuntimeFileCallback((e, file) -> file.getMode() == OcrRuntimeFileMode.EXISTS && file.getFileName().equals("LEAD.Micr.bin")
				? RasterExceptionCode.SUCCESS : RasterExceptionCode.FILE_OPEN);
		engine.startup(null, null, engineDirectory.getPath());
		// With the callback set, MICR becomes available and CMC7 does not, even though CMC7's file
		// is still in the engine directory, because the engine asks the callback for its runtime
		// files instead of reading the directory.
		assertTrue(engine.getZoneManager().isZoneTypeSupported(OcrZoneType.MICR));
		assertTrue(engine.getZoneManager().isNativeFillMethodSupported(NativeOcrZoneFillMethod.OCR_A));
		assertFalse(engine.getZoneManager().isZoneTypeSupported(OcrZoneType.CMC7));
	}
}
