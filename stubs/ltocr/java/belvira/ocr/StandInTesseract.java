package belvira.ocr;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import belvira.LeadRect;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): runs the tesseract command (the engine
 * setting) on an image and reads its hOCR output: the text blocks, and the characters with their
 * boxes, confidences, word, line and paragraph ends and line baselines. A language's data is the
 * engine's runtime file "<code>.traineddata" when there is one, else tesseract's own.
 */
final class StandInTesseract {
	private StandInTesseract() {
	}

	/** Tesseract's language codes, by L_OcrLanguage value (the order of LtocrStandIn.LANGUAGE_NAMES). */
	private static final String[] LANGUAGE_CODES = { null, "eng", "spa", "fra", "deu", "ita", "bul", "cat", "ces", "dan", "ell", "fin", "hun",
			"ind", "lit", "lav", "nld", "nor", "pol", "por", "ron", "rus", "slk", "slv", "srp", "swe", "tur", "ukr", "vie", "jpn", "kor",
			"chi_sim", "chi_tra", "afr", "aze", "bel", "est", "eus", "glg", "hrv", "isl", "mkd", "mlt", "msa", "sqi", "swa", "tha", "tel" };

	private static final long TIMEOUT_SECONDS = 300;

	/** The languages each tesseract command lists as installed. */
	private static final ConcurrentHashMap<String, Set<String>> _installed = new ConcurrentHashMap<>();

	private static final int END_OF_LINE = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue();
	private static final int END_OF_PARAGRAPH = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfParagraph.getValue();
	private static final int END_OF_WORD = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfWord.getValue();

	/** A failure with its error code. */
	static final class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		Failure(int code) {
			super(null, null, false, false);
			this.code = code;
		}
	}

	/** One character read; base is the line's baseline at its left end, actualBase under the character. */
	static final class Char {
		int code;
		int left;
		int top;
		int right;
		int bottom;
		int confidence;
		int base;
		int actualBase;
		int positions;
		/** The height of the line's text (hOCR x_size), else of the character's box. */
		double textHeight;
	}

	/** What tesseract read: the blocks holding characters, the characters and each word's confidence. */
	static final class Result {
		final ArrayList<LeadRect> blocks = new ArrayList<>();
		final ArrayList<Char> chars = new ArrayList<>();
		final ArrayList<Integer> wordConfidences = new ArrayList<>();
	}

	static String languageCode(int language) {
		return language > 0 && language < LANGUAGE_CODES.length ? LANGUAGE_CODES[language] : null;
	}

	private static String command(LtocrStandIn.Engine engine) {
		String command = engine != null ? engine.settings.tesseractCommand() : null;
		return command != null && !command.isEmpty() ? command : "tesseract";
	}

	/**
	 * Whether the language's data is there: the engine's runtime file or tesseract's own.
	 */
	static boolean isInstalled(LtocrStandIn.Engine engine, int language) throws Failure {
		String code = languageCode(language);
		return code != null && (LtocrStandIn.runtimeFileExists(engine, code + ".traineddata") || installed(engine).contains(code));
	}

	/** The languages tesseract lists (--list-langs), asked once for each command. */
	private static Set<String> installed(LtocrStandIn.Engine engine) throws Failure {
		String command = command(engine);
		Set<String> languages = _installed.get(command);
		if (languages == null) {
			File dir = tempDirectory(engine);
			try {
				List<String> lines = Arrays.asList(run(engine, dir, Arrays.asList("--list-langs")).split("\\R"));
				languages = new HashSet<>();
				for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
					languages.add(line.trim());
				}
				_installed.put(command, languages);
			} finally {
				delete(dir);
			}
		}
		return languages;
	}

	/**
	 * Reads the image with tesseract in the language with the page segmentation mode; whitelist,
	 * when not null, holds the characters allowed. Coordinates are moved by dx, dy.
	 */
	static Result recognize(LtocrStandIn.Engine engine, BufferedImage image, int dpi, int language, int psm, String whitelist, int dx, int dy)
			throws Failure {
		String code = languageCode(language);
		if (code == null) {
			throw new Failure(DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED);
		}
		File dir = tempDirectory(engine);
		try {
			ArrayList<String> args = new ArrayList<>();
			if (!tessdata(engine, code, dir, args) && !installed(engine).contains(code)) {
				throw new Failure(DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED);
			}
			File input = write(image, dir);
			args.addAll(Arrays.asList(input.getPath(), new File(dir, "out").getPath(), "-l", code, "--psm", String.valueOf(psm), "--dpi",
					String.valueOf(dpi), "-c", "tessedit_create_hocr=1", "-c", "hocr_char_boxes=1"));
			if (whitelist != null) {
				args.add("-c");
				args.add("tessedit_char_whitelist=" + whitelist);
			}
			run(engine, dir, args);
			File hocr = new File(dir, "out.hocr");
			if (!hocr.isFile()) {
				throw new Failure(DefineConstants.ERROR_OCR_ERROR);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Result result = new Result();
			walk(factory.newDocumentBuilder().parse(hocr).getDocumentElement(), result, null, dx, dy);
			return result;
		} catch (Failure e) {
			throw e;
		} catch (Exception e) {
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		} finally {
			delete(dir);
		}
	}

	/**
	 * Tesseract's orientation detection (--psm 0): the clockwise rotation that makes the image
	 * upright and its confidence times ten (at most 100); 0, 0 where it gives no answer.
	 */
	static int[] orientation(LtocrStandIn.Engine engine, BufferedImage image, int dpi) throws Failure {
		File dir = tempDirectory(engine);
		try {
			ArrayList<String> args = new ArrayList<>();
			if (!tessdata(engine, "osd", dir, args) && !installed(engine).contains("osd")) {
				return new int[] { 0, 0 };
			}
			args.addAll(Arrays.asList(write(image, dir).getPath(), "-", "--psm", "0", "--dpi", String.valueOf(dpi)));
			String output = run(engine, dir, args);
			Matcher rotate = Pattern.compile("Rotate: (\\d+)").matcher(output);
			Matcher confidence = Pattern.compile("Orientation confidence: ([0-9.]+)").matcher(output);
			if (!rotate.find() || !confidence.find()) {
				return new int[] { 0, 0 };
			}
			return new int[] { Integer.parseInt(rotate.group(1)) % 360, (int) Math.min(100, Math.round(Double.parseDouble(confidence.group(1)) * 10)) };
		} finally {
			delete(dir);
		}
	}

	/**
	 * Copies the engine's runtime file of the language's data to a tessdata folder in dir and
	 * adds --tessdata-dir; false when the engine has no such file.
	 */
	private static boolean tessdata(LtocrStandIn.Engine engine, String code, File dir, List<String> args) throws Failure {
		String name = code + ".traineddata";
		if (!LtocrStandIn.runtimeFileExists(engine, name)) {
			return false;
		}
		try {
			byte[] data = LtocrStandIn.readRuntimeFile(engine, name);
			if (data == null) {
				return false;
			}
			File tessdata = new File(dir, "tessdata");
			tessdata.mkdirs();
			Files.write(new File(tessdata, name).toPath(), data);
			args.add("--tessdata-dir");
			args.add(tessdata.getPath());
			return true;
		} catch (IOException e) {
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		}
	}

	private static File write(BufferedImage image, File dir) throws Failure {
		File file = new File(dir, "page.png");
		try {
			if (!ImageIO.write(image, "png", file)) {
				throw new Failure(DefineConstants.ERROR_OCR_ERROR);
			}
			return file;
		} catch (IOException e) {
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		}
	}

	/**
	 * Runs the command with the arguments in dir and gives what it printed; a command that
	 * cannot be started is ERROR_OCR_INIT, one that runs past the timeout ERROR_OCR_ERROR.
	 */
	private static String run(LtocrStandIn.Engine engine, File dir, List<String> args) throws Failure {
		ArrayList<String> command = new ArrayList<>();
		command.add(command(engine));
		command.addAll(args);
		File log = new File(dir, "output.txt");
		Process process;
		try {
			process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		} catch (IOException e) {
			throw new Failure(DefineConstants.ERROR_OCR_INIT);
		}
		try {
			if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
				process.destroyForcibly();
				throw new Failure(DefineConstants.ERROR_OCR_ERROR);
			}
			return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		} catch (InterruptedException e) {
			process.destroyForcibly();
			Thread.currentThread().interrupt();
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		} catch (IOException e) {
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		}
	}

	/** A new folder in the engine's work directory, else in java.io.tmpdir. */
	private static File tempDirectory(LtocrStandIn.Engine engine) throws Failure {
		File parent = engine != null && engine.workDirectory != null ? new File(engine.workDirectory) : null;
		if (parent == null || !parent.isDirectory()) {
			parent = new File(System.getProperty("java.io.tmpdir"));
		}
		try {
			return Files.createTempDirectory(parent.toPath(), "ltocr").toFile();
		} catch (IOException e) {
			throw new Failure(DefineConstants.ERROR_OCR_ERROR);
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/** The properties of an hOCR title: "bbox 1 2 3 4; x_wconf 96" gives bbox and x_wconf. */
	private static HashMap<String, String[]> title(String title) {
		HashMap<String, String[]> properties = new HashMap<>();
		for (String property : title.split(";")) {
			String[] parts = property.trim().split("\\s+");
			if (parts[0].length() > 0) {
				properties.put(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
			}
		}
		return properties;
	}

	private static double number(HashMap<String, String[]> title, String name, int index, double value) {
		String[] values = title.get(name);
		return values != null && values.length > index ? Double.parseDouble(values[index]) : value;
	}

	/**
	 * Reads an hOCR element and those in it. line holds the current line's left, bottom,
	 * baseline slope and offset (NaN when it has none) and text height.
	 */
	private static void walk(Element element, Result result, double[] line, int dx, int dy) {
		String type = element.getAttribute("class");
		HashMap<String, String[]> title = title(element.getAttribute("title"));
		if (type.equals("ocrx_cinfo")) {
			addChars(element.getTextContent(), title, result, line, dx, dy);
			return;
		}
		boolean isLine = type.equals("ocr_line") || type.equals("ocr_header") || type.equals("ocr_textfloat") || type.equals("ocr_caption");
		if (isLine) {
			line = new double[] { number(title, "bbox", 0, 0), number(title, "bbox", 3, 0), number(title, "baseline", 0, Double.NaN),
					number(title, "baseline", 1, Double.NaN), number(title, "x_size", 0, 0) };
		}
		int first = result.chars.size();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				walk((Element) child, result, line, dx, dy);
			}
		}
		if (result.chars.size() == first) {
			return;
		}
		Char last = result.chars.get(result.chars.size() - 1);
		if (type.equals("ocrx_word")) {
			last.positions |= END_OF_WORD;
			result.wordConfidences.add((int) Math.round(number(title, "x_wconf", 0, 0)));
		} else if (isLine) {
			last.positions |= END_OF_WORD | END_OF_LINE;
		} else if (type.equals("ocr_par")) {
			last.positions |= END_OF_PARAGRAPH;
		} else if (type.equals("ocr_carea")) {
			int[] box = new int[4];
			for (int i = 0; i < 4; i++) {
				box[i] = (int) number(title, "bbox", i, 0) + (i % 2 == 0 ? dx : dy);
			}
			result.blocks.add(LeadRect.fromLTRB(box[0], box[1], box[2], box[3]));
		}
	}

	/** Adds the characters of one ocrx_cinfo; a box holding more than one splits its width. */
	private static void addChars(String text, HashMap<String, String[]> title, Result result, double[] line, int dx, int dy) {
		int[] codes = text.codePoints().filter(code -> !Character.isWhitespace(code)).toArray();
		if (codes.length == 0 || !title.containsKey("x_bboxes")) {
			return;
		}
		int left = (int) number(title, "x_bboxes", 0, 0);
		int top = (int) number(title, "x_bboxes", 1, 0);
		int right = (int) number(title, "x_bboxes", 2, 0);
		int bottom = (int) number(title, "x_bboxes", 3, 0);
		for (int i = 0; i < codes.length; i++) {
			Char character = new Char();
			character.code = codes[i];
			character.left = left + (right - left) * i / codes.length + dx;
			character.right = left + (right - left) * (i + 1) / codes.length + dx;
			character.top = top + dy;
			character.bottom = bottom + dy;
			character.confidence = (int) Math.round(Math.max(0, Math.min(100, number(title, "x_conf", 0, 0))));
			character.textHeight = line != null && line[4] > 0 ? line[4] : bottom - top;
			if (line != null && !Double.isNaN(line[3])) {
				double center = (character.left + character.right) / 2.0 - dx;
				character.base = (int) Math.round(line[1] + line[3]) + dy;
				character.actualBase = (int) Math.round(line[1] + line[3] + line[2] * (center - line[0])) + dy;
			} else {
				character.base = character.bottom;
				character.actualBase = character.bottom;
			}
			result.chars.add(character);
		}
	}
}
