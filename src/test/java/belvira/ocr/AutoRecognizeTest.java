/*
 * Runs the auto-recognize manager end to end on a one-line image reading HELLO WORLD. It covers
 * one-call runs, jobs and their listeners, the ways a job can be aborted, error modes for a
 * failing page, bad image sources, asynchronous runs into a memory stream, and trace logging. Each
 * test gets a freshly started engine and a new image in a temporary folder, and the engine is
 * disposed afterwards, so listeners and settings added in one test do not carry over to the next.
 * Output is checked by reading the text file back or, for PDF, by extracting its text with PDFBox.
 */
package belvira.ocr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvira.LeadFileStream;
import belvira.LeadStreamFactory;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.document.writer.DocumentFormat;

class AutoRecognizeTest {
	@TempDir
	Path dir;
	private OcrEngine engine;
	private OcrAutoRecognizeManager manager;
	private String image;
	private String output;

	/**
	 * Starting with null codecs and directories makes the engine create its own codecs and use the
	 * system temporary folder as its work directory.
	 */
	@BeforeEach
	void start() throws Exception {
		engine = new OcrEngine();
		engine.startup(null, null, null);
		manager = engine.getAutoRecognizeManager();
		// Every test recognizes this drawn text, so the assertions look for HELLO and WORLD.
		image = TestImages.draw(dir.resolve("page.png"), 700, 160, 64, g -> g.drawString("HELLO WORLD", 30, 110));
		output = dir.resolve("out.txt").toString();
	}

	@AfterEach
	void stop() {
		engine.dispose();
	}

	/**
	 * Reads the file a run has written; it throws if the job left no file.
	 */
	private String text() throws Exception {
		return Files.readString(Path.of(output));
	}

	@Test
	void runRecognizesImageIntoTextFile() throws Exception {
		manager.run(image, output, DocumentFormat.TEXT, null);
		assertTrue(text().contains("HELLO") && text().contains("WORLD"), text());
	}

	@Test
	void jobListenersSeeEachStepWithItsDocumentAndPage() throws Exception {
		List<String> events = new ArrayList<>();
		manager.addJobStartedListener(e -> events.add("started"));
		manager.addJobCompletedListener(e -> events.add("completed " + e.getStatus()));
		manager.addJobOperationListener(e -> {
			events.add(e.getOperation() + (e.isPostOperation() ? " post" : " pre"));
			// The recognized page is inspected only after RECOGNIZE_PAGE, and the document only
			// before CONVERT_DOCUMENT.
			if (e.isPostOperation() && e.getOperation() == OcrAutoRecognizeManagerJobOperation.RECOGNIZE_PAGE) {
				events.add("page " + e.getImagePageNumber() + " " + e.getPage().getText(-1).trim());
			} else if (e.getOperation() == OcrAutoRecognizeManagerJobOperation.CONVERT_DOCUMENT && !e.isPostOperation()) {
				events.add(e.getDocument().getPages().size() + " page(s) " + e.getFormat());
			}
		});
		OcrAutoRecognizeJob job = manager.createJob(new OcrAutoRecognizeJobData(image, DocumentFormat.PDF, output));
		assertEquals(OcrAutoRecognizeManagerJobStatus.SUCCESS, manager.runJob(job));
		// The expected order is a pre and a post event for each step, with the listener's own
		// lines after the matching event. With one page, each page step appears exactly once
		// between CREATE_DOCUMENT and CONVERT_DOCUMENT.
		assertEquals(List.of("started", "CREATE_DOCUMENT pre", "CREATE_DOCUMENT post", "LOAD_PAGE pre", "LOAD_PAGE post",
				"PREPROCESS_PAGE pre", "PREPROCESS_PAGE post", "ZONE_PAGE pre", "ZONE_PAGE post", "RECOGNIZE_PAGE pre",
				"RECOGNIZE_PAGE post", "page 1 HELLO WORLD", "CONVERT_DOCUMENT pre", "1 page(s) PDF", "CONVERT_DOCUMENT post",
				"completed SUCCESS"), events);
		assertTrue(job.getErrors().isEmpty());
		// The PDF is checked through its text layer, extracted with PDFBox, rather than byte by
		// byte.
		try (PDDocument pdf = Loader.loadPDF(new java.io.File(output))) {
			String pdfText = new PDFTextStripper().getText(pdf);
			assertTrue(pdfText.contains("HELLO") && pdfText.contains("WORLD"), pdfText);
		}
	}

	@Test
	void listenerOrAbortAllJobsStopsTheJob() {
		// Setting ABORT in the started listener stops the job before any operation runs. The
		// listener is removed afterwards so that the second job tests abortAllJobs on its own.
		OcrAutoRecognizeRunJobListener abort = e -> e.setStatus(OcrAutoRecognizeManagerJobStatus.ABORT);
		manager.addJobStartedListener(abort);
		assertEquals(OcrAutoRecognizeManagerJobStatus.ABORT, manager.runJob(manager.createJob(new OcrAutoRecognizeJobData(image, DocumentFormat.TEXT, output))));
		manager.removeJobStartedListener(abort);
		List<String> completed = new ArrayList<>();
		manager.addJobCompletedListener(e -> completed.add(e.getStatus().toString()));
		manager.addJobOperationListener(e -> {
			if (e.getOperation() == OcrAutoRecognizeManagerJobOperation.LOAD_PAGE) {
				// When abortAllJobs is called from inside a running job's listener, the completed
				// listener still fires once, with ABORT, and no output file appears.
				manager.abortAllJobs();
			}
		});
		assertEquals(OcrAutoRecognizeManagerJobStatus.ABORT, manager.runJob(manager.createJob(new OcrAutoRecognizeJobData(image, DocumentFormat.TEXT, output))));
		assertEquals(List.of("ABORT"), completed);
		assertFalse(Files.exists(Path.of(output)));
	}

	@Test
	void failingPageStopsJobOrIsSkippedByErrorMode() throws Exception {
		// The job is told of two pages; the second is not in the image and fails to load.
		OcrAutoRecognizeJobData data = new OcrAutoRecognizeJobData(image, DocumentFormat.TEXT, output);
		data.setImagePageCount(2);
		// With the default error mode, the page failure is rethrown to the caller as a
		// RasterException and no output is written.
		RasterException e = assertThrows(RasterException.class, () -> manager.runJob(manager.createJob(data)));
		assertEquals(RasterExceptionCode.FILE_FORMAT, e.getCode());
		assertFalse(Files.exists(Path.of(output)));

		// In CONTINUE mode the failing page is recorded in the job's errors and the job ends as
		// ABORT, yet the text of page 1 still reaches the output file.
		manager.setJobErrorMode(OcrAutoRecognizeManagerJobErrorMode.CONTINUE);
		OcrAutoRecognizeJob job = manager.createJob(data);
		assertEquals(OcrAutoRecognizeManagerJobStatus.ABORT, manager.runJob(job));
		assertEquals(1, job.getErrors().size());
		assertEquals(2, job.getErrors().get(0).getImagePageNumber());
		assertEquals(OcrAutoRecognizeManagerJobOperation.LOAD_PAGE, job.getErrors().get(0).getOperation());
		assertTrue(text().contains("HELLO"), text());
	}

	@Test
	void jobImageSourcesAreChecked() {
		// A missing image file surfaces from the one-call run as FILE_OPEN.
		RasterException e = assertThrows(RasterException.class,
				() -> manager.run(dir.resolve("missing.png").toString(), output, DocumentFormat.TEXT, null));
		assertEquals(RasterExceptionCode.FILE_OPEN, e.getCode());
		OcrAutoRecognizeJobData both = new OcrAutoRecognizeJobData(image, DocumentFormat.TEXT, output);
		// Giving both a file name and a stream as the image source is refused when the job is
		// created, not when it runs.
		both.setImageStream(new LeadFileStream(image));
		assertThrows(IllegalArgumentException.class, () -> manager.createJob(both));
	}

	@Test
	void runJobAsyncCompletesOnItsOwnThread() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		List<Object> seen = new ArrayList<>();
		manager.addJobCompletedListener(e -> {
			seen.add(e.getStatus());
			seen.add(Thread.currentThread());
			done.countDown();
		});
		ByteArrayOutputStream document = new ByteArrayOutputStream();
		// Both ends are streams here: the image comes from a file stream, and with a null document
		// file name the result goes to the in-memory buffer.
		OcrAutoRecognizeJobData data = new OcrAutoRecognizeJobData(new LeadFileStream(image), DocumentFormat.TEXT, null);
		data.setDocumentStream(LeadStreamFactory.create(document, false));
		manager.runJobAsync(manager.createJob(data));
		// The completed listener releases the latch. The wait is capped at sixty seconds, so a
		// lost callback fails the test instead of hanging it.
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertEquals(OcrAutoRecognizeManagerJobStatus.SUCCESS, seen.get(0));
		// The listener ran on a thread other than the test's, and the buffer, read only after the
		// latch was released, holds the recognized text.
		assertTrue(seen.get(1) != Thread.currentThread());
		assertTrue(document.toString(StandardCharsets.UTF_8).contains("WORLD"), document.toString(StandardCharsets.UTF_8));
	}

	@Test
	void traceLinesReachTheLoggerWhenEnabled() {
		List<String> lines = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				lines.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler is attached to the manager's shared static logger, so it is removed in
		// finally to keep it out of later tests.
		OcrAutoRecognizeManager.getLogger().addHandler(handler);
		try {
			manager.run(image, output, DocumentFormat.TEXT, null);
			// With trace off, a run logs nothing.
			assertTrue(lines.isEmpty());
			manager.setEnableTrace(true);
			OcrAutoRecognizeJobData data = new OcrAutoRecognizeJobData(image, DocumentFormat.TEXT, output);
			data.setJobName("traced");
			manager.runJob(manager.createJob(data));
		} finally {
			OcrAutoRecognizeManager.getLogger().removeHandler(handler);
		}
		// A traced line starts with Job: followed by the job name and ends with the step message,
		// here the one for page 1.
		assertTrue(lines.stream().anyMatch(line -> line.startsWith("Job:traced") && line.endsWith("Recognizing page 1")), lines.toString());
	}
}
