package belvira.ocr;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.ltkrn;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): page recognition, auto-zoning, auto
 * preprocessing (invert, rotate, deskew) and language detection. Text is read by the tesseract
 * command (StandInTesseract); OMR marks, inversion and skew are measured from the pixels.
 */
final class StandInRecognition {
	private StandInRecognition() {
	}

	private static final int SUCCESS = LtocrStandIn.SUCCESS;
	private static final int ABORT = L_ERROR.ERROR_USER_ABORT.getValue();
	private static final int END_OF_WORD = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfWord.getValue();
	private static final int END_OF_LINE = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue();
	private static final int END_OF_ZONE = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue();
	private static final int ENGLISH = L_OcrLanguage.L_OcrLanguage_EN.getValue();
	private static final int DESKEW = L_OcrAutoPreprocessPageCommands.Deskew.getValue();
	private static final int ROTATE = L_OcrAutoPreprocessPageCommands.Rotate.getValue();
	private static final int INVERT = L_OcrAutoPreprocessPageCommands.Invert.getValue();

	/** White space put around a zone's pixels in the image given to tesseract. */
	private static final int MARGIN = 16;

	// ------------------------------------------------------------------ recognition

	/**
	 * Recognizes each zone of the page (auto-zoning a page with none first): text zones with
	 * tesseract in their language and character filters, OMR zones from their dark pixels;
	 * graphic and NONE zones get no characters.
	 */
	static int OcrPageRecognize(long pageHandle, Object func) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null) {
			return LtocrStandIn.INVALID;
		}
		LtocrStandIn.Engine engine = LtocrStandIn.engineOf(page);
		if (page.zones.isEmpty()) {
			int ret = autoZone(page, func);
			if (ret != SUCCESS) {
				return ret;
			}
		}
		ArrayList<ArrayList<LTOcrCharacter>> characters = new ArrayList<>();
		for (int i = 0; i < page.zones.size(); i++) {
			LtocrStandIn.Zone zone = page.zones.get(i);
			boolean omr = zone.zone._ZoneType == OcrZoneType.OMR.getValue();
			int operation = (omr ? L_OcrProgressOperation.RecognizeOMR : L_OcrProgressOperation.Recognize).getValue();
			if (LtocrStandIn.progress(func, operation, i * 100 / page.zones.size()) == ABORT) {
				return ABORT;
			}
			try {
				characters.add(omr ? readOmr(engine, page, zone.zone) : readText(engine, page, zone));
			} catch (StandInTesseract.Failure e) {
				return e.code;
			}
		}
		if (LtocrStandIn.progress(func, L_OcrProgressOperation.Recognize.getValue(), 100) == ABORT) {
			return ABORT;
		}
		keepArea(page, characters);
		int rejection = engine != null ? engine.settings.rejectionConfidence() : 0;
		page.statistic._RecognizedCharacters = 0;
		page.statistic._RecognizedWords = 0;
		page.statistic._RejectedCharacters = 0;
		for (ArrayList<LTOcrCharacter> zone : characters) {
			for (LTOcrCharacter character : zone) {
				page.statistic._RecognizedCharacters++;
				page.statistic._RecognizedWords += (character._Positions & (END_OF_WORD | END_OF_LINE | END_OF_ZONE)) != 0 ? 1 : 0;
				page.statistic._RejectedCharacters += character._Confidence < rejection ? 1 : 0;
			}
		}
		page.characters = characters;
		page.recognized = true;
		StandInSpell.markCertainWords(engine, page);
		return SUCCESS;
	}

	private static int dpi(LtocrStandIn.Page page) {
		int dpi = page.bitmap().yResolution;
		return dpi > 0 ? dpi : 96;
	}

	/** The part of the page inside the rectangle; empty when it lies outside. */
	private static Rectangle clip(LtocrStandIn.Page page, LeadRect bounds) {
		Rectangle rectangle = new Rectangle(bounds.getLeft(), bounds.getTop(), bounds.getWidth(), bounds.getHeight());
		return rectangle.intersection(new Rectangle(0, 0, page.image().getWidth(), page.image().getHeight()));
	}

	/**
	 * Reads the part of the page in the rectangle with tesseract: the pixels in gray with a white
	 * margin; coordinates come back in page pixels.
	 */
	private static StandInTesseract.Result read(LtocrStandIn.Engine engine, LtocrStandIn.Page page, Rectangle rectangle, int language, int psm,
			String whitelist) throws StandInTesseract.Failure {
		BufferedImage image = new BufferedImage(rectangle.width + 2 * MARGIN, rectangle.height + 2 * MARGIN, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.drawImage(page.image().getSubimage(rectangle.x, rectangle.y, rectangle.width, rectangle.height), MARGIN, MARGIN, null);
		graphics.dispose();
		return StandInTesseract.recognize(engine, image, dpi(page), language, psm, whitelist, rectangle.x - MARGIN, rectangle.y - MARGIN);
	}

	/** The characters tesseract allows for L_OcrZoneCharacterFilters bits; null for none (all allowed). */
	private static String whitelist(int filters) {
		String[] groups = { "0123456789", "ABCDEFGHIJKLMNOPQRSTUVWXYZ", "abcdefghijklmnopqrstuvwxyz", ",.;:-_!?'\"()", "@#$%&*/\\<>=[]{}|~^`", "+-" };
		StringBuilder whitelist = new StringBuilder();
		for (int i = 0; i < groups.length; i++) {
			if ((filters & (1 << i)) != 0) {
				whitelist.append(groups[i]);
			}
		}
		return whitelist.length() > 0 ? whitelist.toString() : null;
	}

	private static ArrayList<LTOcrCharacter> readText(LtocrStandIn.Engine engine, LtocrStandIn.Page page, LtocrStandIn.Zone zone)
			throws StandInTesseract.Failure {
		ArrayList<LTOcrCharacter> characters = new ArrayList<>();
		Rectangle rectangle = clip(page, zone.zone._Bounds);
		if (zone.zone._ZoneType == OcrZoneType.GRAPHIC.getValue() || zone.zone._ZoneType == OcrZoneType.NONE.getValue() || rectangle.isEmpty()) {
			return characters;
		}
		int language = zone.zone._Language != L_OcrLanguage.L_OcrLanguage_None.getValue() ? zone.zone._Language : ENGLISH;
		StandInTesseract.Result result = read(engine, page, rectangle, language, 6, whitelist(zone.zone._CharacterFilters));
		for (StandInTesseract.Char read : result.chars) {
			LTOcrCharacter character = new LTOcrCharacter();
			character._Code = read.code;
			character._Bounds_left = read.left;
			character._Bounds_top = read.top;
			character._Bounds_right = read.right;
			character._Bounds_bottom = read.bottom;
			character._Confidence = read.confidence;
			character._Positions = read.positions;
			character._Base = read.base;
			character._ActualBase = read.actualBase;
			character._Language = language;
			character._FontSize = (float) (read.textHeight * 72 / dpi(page));
			for (int cell = 0; cell < zone.cells.length; cell++) {
				if (zone.cells[cell]._Bounds != null && zone.cells[cell]._Bounds.contains((read.left + read.right) / 2, (read.top + read.bottom) / 2)) {
					character._CellIndex = cell;
				}
			}
			characters.add(character);
		}
		if (!characters.isEmpty()) {
			characters.get(characters.size() - 1)._Positions |= END_OF_WORD | END_OF_LINE | END_OF_ZONE;
		}
		return characters;
	}

	private static boolean isDark(BufferedImage image, int x, int y) {
		return LtocrStandIn.luminance(image.getRGB(x, y)) < 128;
	}

	/** The share of dark pixels in the rectangle. */
	private static double darkShare(BufferedImage image, Rectangle rectangle) {
		long dark = 0;
		for (int y = rectangle.y; y < rectangle.y + rectangle.height; y++) {
			for (int x = rectangle.x; x < rectangle.x + rectangle.width; x++) {
				dark += isDark(image, x, y) ? 1 : 0;
			}
		}
		return rectangle.isEmpty() ? 0 : (double) dark / ((long) rectangle.width * rectangle.height);
	}

	/**
	 * The rectangle inside the frame of an OMR box: from each side, past the light lines and then
	 * the dark lines (rows or columns at least half dark) within a quarter of the box. Auto
	 * leaves a frame out only when all four sides have one; WithoutFrame keeps the whole box.
	 */
	private static Rectangle insideFrame(BufferedImage image, Rectangle box, int method) {
		if (method == L_OcrOMRFrameDetectionMethod.WithoutFrame.getValue()) {
			return box;
		}
		int[] inset = new int[4];
		int frames = 0;
		for (int side = 0; side < 4; side++) {
			boolean row = side < 2;
			int limit = (row ? box.height : box.width) / 4;
			int i = 0;
			while (i < limit && darkShare(image, edgeLine(box, side, i)) < 0.5) {
				i++;
			}
			frames += i < limit ? 1 : 0;
			while (i < limit && darkShare(image, edgeLine(box, side, i)) >= 0.5) {
				i++;
			}
			inset[side] = i < limit ? i : 0;
		}
		if (method == L_OcrOMRFrameDetectionMethod.Auto.getValue() && frames < 4) {
			return box;
		}
		return new Rectangle(box.x + inset[2], box.y + inset[0], box.width - inset[2] - inset[3], box.height - inset[0] - inset[1]);
	}

	/** Row or column i from the top, bottom, left or right side (0..3) of the box. */
	private static Rectangle edgeLine(Rectangle box, int side, int i) {
		switch (side) {
		case 0:
			return new Rectangle(box.x, box.y + i, box.width, 1);
		case 1:
			return new Rectangle(box.x, box.y + box.height - 1 - i, box.width, 1);
		case 2:
			return new Rectangle(box.x + i, box.y, 1, box.height);
		default:
			return new Rectangle(box.x + box.width - 1 - i, box.y, 1, box.height);
		}
	}

	/**
	 * An OMR zone: filled when the share of dark pixels of the processing bitmap inside its frame
	 * reaches the sensitivity's threshold (10% for Highest up to 40% for Lowest), given as one
	 * character, the engine's state character, whose confidence grows with the distance to the
	 * threshold.
	 */
	private static ArrayList<LTOcrCharacter> readOmr(LtocrStandIn.Engine engine, LtocrStandIn.Page page, LTOcrZone zone) {
		ArrayList<LTOcrCharacter> characters = new ArrayList<>();
		Rectangle box = clip(page, zone._Bounds);
		if (box.isEmpty()) {
			return characters;
		}
		BufferedImage image = ltkrn.getBitmap(page.processing).image;
		LTOcrOMROptions options = engine != null ? engine.omrOptions : new LTOcrOMROptions();
		double share = darkShare(image, insideFrame(image, box, options._FrameDetectionMethod));
		double threshold = 0.1 + 0.1 * options._Sensitivity;
		boolean filled = share >= threshold;
		LTOcrCharacter character = new LTOcrCharacter();
		character._Code = engine != null ? options._StateRecognitionCharacters[filled ? 1 : 0] : (filled ? '1' : '0');
		character._Confidence = (int) Math.round(50 + 50 * (filled ? (share - threshold) / (1 - threshold) : (threshold - share) / threshold));
		character._Bounds_left = box.x;
		character._Bounds_top = box.y;
		character._Bounds_right = box.x + box.width;
		character._Bounds_bottom = box.y + box.height;
		character._Base = character._Bounds_bottom;
		character._ActualBase = character._Bounds_bottom;
		character._Positions = END_OF_WORD | END_OF_LINE | END_OF_ZONE;
		character._Language = zone._Language != L_OcrLanguage.L_OcrLanguage_None.getValue() ? zone._Language : ENGLISH;
		character._FontSize = (float) box.height * 72 / dpi(page);
		characters.add(character);
		return characters;
	}

	/**
	 * With an area in the page's area options, keeps only the characters (or, with UseTextZone,
	 * the zones) covering at least the intersect percentage of their bounds with it; the word,
	 * line and zone ends of those left out pass to the character before.
	 */
	private static void keepArea(LtocrStandIn.Page page, ArrayList<ArrayList<LTOcrCharacter>> characters) {
		LeadRect area = page.areaOptions.getArea();
		if (area.isEmpty()) {
			return;
		}
		for (int zone = 0; zone < characters.size(); zone++) {
			ArrayList<LTOcrCharacter> kept = new ArrayList<>();
			for (LTOcrCharacter character : characters.get(zone)) {
				LeadRect bounds = page.areaOptions.getUseTextZone() ? page.zones.get(zone).zone._Bounds
						: LeadRect.fromLTRB(character._Bounds_left, character._Bounds_top, character._Bounds_right, character._Bounds_bottom);
				LeadRect common = LeadRect.intersect(area, bounds);
				if (!common.isEmpty() && 100L * common.getWidth() * common.getHeight()
						>= (long) page.areaOptions.getIntersectPercentage() * bounds.getWidth() * bounds.getHeight()) {
					kept.add(character);
				} else if (!kept.isEmpty()) {
					kept.get(kept.size() - 1)._Positions |= character._Positions;
				}
			}
			characters.set(zone, kept);
		}
	}

	// ------------------------------------------------------------------ zoning

	static int OcrPageAutoZone(long pageHandle, Object func) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		return page != null ? autoZone(page, func) : LtocrStandIn.INVALID;
	}

	/**
	 * Replaces the page's zones by text zones of tesseract's blocks (--psm 3), or by one zone
	 * covering the page with the single zone zoning method; the recognition result is dropped.
	 */
	private static int autoZone(LtocrStandIn.Page page, Object func) {
		int operation = L_OcrProgressOperation.AutoZone.getValue();
		if (LtocrStandIn.progress(func, operation, 0) == ABORT) {
			return ABORT;
		}
		LtocrStandIn.Engine engine = LtocrStandIn.engineOf(page);
		Rectangle whole = new Rectangle(0, 0, page.image().getWidth(), page.image().getHeight());
		ArrayList<LeadRect> blocks = new ArrayList<>();
		if (engine != null && engine.settings.zoningMethod() == StandInSettings.ZONING_SINGLE_ZONE) {
			blocks.add(new LeadRect(0, 0, whole.width, whole.height));
		} else {
			try {
				blocks = read(engine, page, whole, ENGLISH, 3, null).blocks;
			} catch (StandInTesseract.Failure e) {
				return e.code;
			}
		}
		if (LtocrStandIn.progress(func, operation, 100) == ABORT) {
			return ABORT;
		}
		page.zones.clear();
		for (LeadRect block : blocks) {
			LtocrStandIn.Zone zone = new LtocrStandIn.Zone();
			zone.zone._Id = page.zones.size() + 1;
			zone.zone._Bounds = block;
			zone.zone._ZoneType = OcrZoneType.TEXT.getValue();
			zone.zone._Language = ENGLISH;
			zone.zone._IsEngineZone = true;
			page.zones.add(zone);
		}
		page.recognized = false;
		page.characters = new ArrayList<>();
		return SUCCESS;
	}

	// ------------------------------------------------------------------ languages

	/**
	 * Of the given languages whose data is there, the one(s) in which tesseract reads the page
	 * with the best mean word confidence; none when it reads no word.
	 */
	static int OcrPageDetectLanguages(long pageHandle, int[] languages, LTOcrDetectedLanguages detected) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null || languages == null || languages.length == 0 || detected == null) {
			return LtocrStandIn.INVALID;
		}
		LtocrStandIn.Engine engine = LtocrStandIn.engineOf(page);
		ArrayList<Integer> candidates = new ArrayList<>();
		ArrayList<Double> scores = new ArrayList<>();
		try {
			for (int language : languages) {
				if (candidates.contains(language) || !StandInTesseract.isInstalled(engine, language)) {
					continue;
				}
				StandInTesseract.Result result = read(engine, page, new Rectangle(0, 0, page.image().getWidth(), page.image().getHeight()), language, 3, null);
				candidates.add(language);
				scores.add(result.wordConfidences.stream().mapToInt(Integer::intValue).average().orElse(0));
			}
		} catch (StandInTesseract.Failure e) {
			return e.code;
		}
		if (candidates.isEmpty()) {
			return DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED;
		}
		double best = scores.stream().mapToDouble(Double::doubleValue).max().getAsDouble();
		ArrayList<Integer> found = new ArrayList<>();
		for (int i = 0; i < candidates.size() && best > 0; i++) {
			if (scores.get(i) == best) {
				found.add(candidates.get(i));
			}
		}
		detected.setCount(found.size());
		for (int i = 0; i < found.size(); i++) {
			detected.setLanguage(i, found.get(i));
		}
		return SUCCESS;
	}

	// ------------------------------------------------------------------ preprocessing

	/**
	 * Finds whether the page is inverted (most pixels dark), the clockwise rotation that makes it
	 * upright (tesseract's orientation detection) and its skew, each on the page as the ones
	 * before would leave it, and applies to the original bitmap those in commands. The values go
	 * to page.preprocessValues; a changed bitmap gets a new processing bitmap, loses the
	 * recognition result and is reported to the page's bitmap-changed callback.
	 */
	private static int preprocess(long pageHandle, LtocrStandIn.Page page, int commands, Object func) {
		int operation = L_OcrProgressOperation.PreprocessImage.getValue();
		if (LtocrStandIn.progress(func, operation, 0) == ABORT) {
			return ABORT;
		}
		LtocrStandIn.Engine engine = LtocrStandIn.engineOf(page);
		BufferedImage image = page.image();
		int applied = 0;
		boolean inverted = darkShare(ltkrn.getBitmap(page.processing).image, new Rectangle(0, 0, image.getWidth(), image.getHeight())) > 0.5;
		if (inverted) {
			image = invert(image);
			applied |= commands & INVERT;
		}
		if (LtocrStandIn.progress(func, operation, 30) == ABORT) {
			return ABORT;
		}
		int[] orientation;
		try {
			orientation = StandInTesseract.orientation(engine, image, dpi(page));
		} catch (StandInTesseract.Failure e) {
			return e.code;
		}
		if (orientation[0] != 0) {
			image = rotateQuarters(image, orientation[0] / 90);
			applied |= commands & ROTATE;
		}
		if (LtocrStandIn.progress(func, operation, 60) == ABORT) {
			return ABORT;
		}
		double skew = skewAngle(image, engine != null ? engine.settings.maximumDeskewAngle() : 15);
		if (Math.abs(skew) >= 0.2 && (commands & DESKEW) != 0) {
			applied |= DESKEW;
		}
		if (LtocrStandIn.progress(func, operation, 100) == ABORT) {
			return ABORT;
		}
		page.preprocessValues._IsInverted = inverted;
		page.preprocessValues._RotationAngle = orientation[0];
		page.preprocessValues._DeskewAngle = (int) Math.round(skew);
		page.rotateConfidence = orientation[1];
		page.preprocessValuesComputed = true;
		if (applied != 0) {
			BufferedImage result = page.image();
			if ((applied & INVERT) != 0) {
				result = invert(result);
			}
			if ((applied & ROTATE) != 0) {
				result = rotateQuarters(result, orientation[0] / 90);
				if (orientation[0] % 180 != 0) {
					int xResolution = page.bitmap().xResolution;
					page.bitmap().xResolution = page.bitmap().yResolution;
					page.bitmap().yResolution = xResolution;
				}
			}
			if ((applied & DESKEW) != 0) {
				result = rotate(result, -skew);
			}
			page.bitmap().image = result;
			LtocrStandIn.updateProcessing(page);
			page.recognized = false;
			page.characters = new ArrayList<>();
			LtocrStandIn.bitmapChanged(pageHandle, applied);
		}
		return SUCCESS;
	}

	static int OcrPageAutoPreprocess(long pageHandle, int commands, Object func) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		return page != null ? preprocess(pageHandle, page, commands, func) : LtocrStandIn.INVALID;
	}

	/** The page's preprocess values, found from its pixels when it has not been preprocessed. */
	private static LtocrStandIn.Page values(long pageHandle, int[] ret) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		ret[0] = page == null ? LtocrStandIn.INVALID : page.preprocessValuesComputed ? SUCCESS : preprocess(pageHandle, page, 0, null);
		return ret[0] == SUCCESS ? page : null;
	}

	/** The page's skew in degrees, positive for a page turned clockwise; deskewing turns it back. */
	static int OcrPageGetDeskewAngle(long pageHandle, int[] pAngle) {
		int[] ret = new int[1];
		LtocrStandIn.Page page = values(pageHandle, ret);
		if (page != null) {
			pAngle[0] = page.preprocessValues._DeskewAngle;
		}
		return ret[0];
	}

	/** The clockwise rotation in degrees (0, 90, 180 or 270) that makes the page upright. */
	static int OcrPageGetRotateAngle(long pageHandle, int[] pAngle, int[] confidence) {
		int[] ret = new int[1];
		LtocrStandIn.Page page = values(pageHandle, ret);
		if (page != null) {
			pAngle[0] = page.preprocessValues._RotationAngle;
			if (confidence != null) {
				confidence[0] = page.rotateConfidence;
			}
		}
		return ret[0];
	}

	static int OcrPageIsInverted(long pageHandle, boolean[] pInverted) {
		int[] ret = new int[1];
		LtocrStandIn.Page page = values(pageHandle, ret);
		if (page != null) {
			pInverted[0] = page.preprocessValues._IsInverted;
		}
		return ret[0];
	}

	static int OcrPageGetAutoPreprocessValues(long pageHandle, LTOcrPageAutoPreprocessValues pAutoPreprocessValues) {
		if (pAutoPreprocessValues == null) {
			return LtocrStandIn.INVALID;
		}
		int[] ret = new int[1];
		LtocrStandIn.Page page = values(pageHandle, ret);
		if (page != null) {
			pAutoPreprocessValues._IsInverted = page.preprocessValues._IsInverted;
			pAutoPreprocessValues._RotationAngle = page.preprocessValues._RotationAngle;
			pAutoPreprocessValues._DeskewAngle = page.preprocessValues._DeskewAngle;
		}
		return ret[0];
	}

	/** A new image of the same kind (color model) as the image, of the size given. */
	private static BufferedImage newImage(BufferedImage image, int width, int height) {
		ColorModel model = image.getColorModel();
		return new BufferedImage(model, model.createCompatibleWritableRaster(width, height), model.isAlphaPremultiplied(), null);
	}

	private static BufferedImage invert(BufferedImage image) {
		BufferedImage inverted = newImage(image, image.getWidth(), image.getHeight());
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] ^= 0xFFFFFF;
		}
		inverted.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
		return inverted;
	}

	/** The image turned clockwise by quarters times 90 degrees. */
	private static BufferedImage rotateQuarters(BufferedImage image, int quarters) {
		int width = image.getWidth();
		int height = image.getHeight();
		boolean swap = quarters % 2 != 0;
		BufferedImage rotated = newImage(image, swap ? height : width, swap ? width : height);
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		int[] target = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index;
				switch (quarters % 4) {
				case 1:
					index = x * height + (height - 1 - y);
					break;
				case 2:
					index = (height - 1 - y) * width + (width - 1 - x);
					break;
				case 3:
					index = (width - 1 - x) * height + y;
					break;
				default:
					index = y * width + x;
				}
				target[index] = pixels[y * width + x];
			}
		}
		rotated.setRGB(0, 0, rotated.getWidth(), rotated.getHeight(), target, 0, rotated.getWidth());
		return rotated;
	}

	/** The image turned clockwise by degrees about its center, same size, white filled. */
	private static BufferedImage rotate(BufferedImage image, double degrees) {
		BufferedImage rotated = newImage(image, image.getWidth(), image.getHeight());
		Graphics2D graphics = rotated.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.rotate(Math.toRadians(degrees), image.getWidth() / 2.0, image.getHeight() / 2.0);
		graphics.drawImage(image, 0, 0, null);
		graphics.dispose();
		return rotated;
	}

	/**
	 * The skew in degrees within +-maximum: the angle whose row projection of the dark pixels,
	 * turned back by it, is sharpest (largest sum of squares), searched in half degrees and
	 * then in tenths around the best.
	 */
	private static double skewAngle(BufferedImage image, double maximum) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		int count = 0;
		for (int pixel : pixels) {
			count += LtocrStandIn.luminance(pixel) < 128 ? 1 : 0;
		}
		int step = Math.max(1, count / 200000);
		int[] xs = new int[count / step + 1];
		int[] ys = new int[xs.length];
		int points = 0;
		for (int i = 0, dark = 0; i < pixels.length; i++) {
			if (LtocrStandIn.luminance(pixels[i]) < 128 && dark++ % step == 0 && points < xs.length) {
				xs[points] = i % width - width / 2;
				ys[points++] = i / width - height / 2;
			}
		}
		if (points == 0) {
			return 0;
		}
		double best = 0;
		double bestScore = -1;
		for (int pass = 0; pass < 2; pass++) {
			double center = best;
			double increment = pass == 0 ? 0.5 : 0.1;
			double from = pass == 0 ? -maximum : Math.max(-maximum, center - 0.5);
			double to = pass == 0 ? maximum : Math.min(maximum, center + 0.5);
			for (double angle = from; angle <= to + 1e-9; angle += increment) {
				double sin = Math.sin(Math.toRadians(angle));
				double cos = Math.cos(Math.toRadians(angle));
				int size = width + height + 2;
				long[] rows = new long[size];
				for (int i = 0; i < points; i++) {
					rows[(int) Math.round(ys[i] * cos - xs[i] * sin) + size / 2]++;
				}
				double score = 0;
				for (long row : rows) {
					score += (double) row * row;
				}
				if (score > bestScore) {
					bestScore = score;
					best = angle;
				}
			}
		}
		return best;
	}
}
