/*
 * STAND-IN for the native OCR engine library libltocr.so (stubs/ltocr). Each native method of
 * belvira.ocr.Ltocr that the library calls is forwarded, with its arguments unchanged, to the
 * static Java method of the same name and signature in the stand-in class named on its line
 * (stubs/ltocr/java/belvira/ocr), and returns its result.
 */
#include <jni.h>

static jmethodID find(JNIEnv *env, jclass *cls, const char *className, const char *name, const char *sig)
{
	if (*cls == NULL) {
		jclass local = (*env)->FindClass(env, className);
		if (local == NULL) {
			return NULL;
		}
		*cls = (*env)->NewGlobalRef(env, local);
	}
	return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

#define CALL(type, kind, standIn, name, sig, params, ...) \
	JNIEXPORT type JNICALL Java_belvira_ocr_Ltocr_##name(JNIEnv *env, jclass ltocr ADD params) { \
		static jclass cls; static jmethodID id; \
		if (id == NULL && (id = find(env, &cls, "belvira/ocr/" #standIn, #name, sig)) == NULL) return (type)0; \
		return (type)(*env)->CallStatic##kind##Method(env, cls, id, ##__VA_ARGS__); }
#define VOID(standIn, name, sig, params, ...) \
	JNIEXPORT void JNICALL Java_belvira_ocr_Ltocr_##name(JNIEnv *env, jclass ltocr ADD params) { \
		static jclass cls; static jmethodID id; \
		if (id == NULL && (id = find(env, &cls, "belvira/ocr/" #standIn, #name, sig)) == NULL) return; \
		(*env)->CallStaticVoidMethod(env, cls, id, ##__VA_ARGS__); }
#define ADD(...) __VA_ARGS__

CALL(jboolean, Boolean, LtocrStandIn, OcrJniInit, "()Z", ())
CALL(jint, Int, LtocrStandIn, OcrEngineManagerCreateEngine, "(I[J)I", (, jint a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrEngineDestroy, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrEngineStartup, "(JLjava/lang/String;Ljava/lang/String;)I", (, jlong a0, jstring a1, jstring a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrEngineShutdown, "(J)I", (, jlong a0), a0)
CALL(jstring, Object, LtocrStandIn, OcrEngineGetEngineFile, "(Ljava/lang/String;ZLjava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (, jstring a0, jboolean a1, jstring a2, jstring a3), a0, a1, a2, a3)
CALL(jlong, Long, LtocrStandIn, OcrEngineSetRuntimeFileCallback, "(JLjava/lang/Object;J)J", (, jlong a0, jobject a1, jlong a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrEngineIsStarted, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrEngineGetEngineType, "(J[I)I", (, jlong a0, jintArray a1), a0, a1)
CALL(jstring, Object, LtocrStandIn, OcrEngineGetWorkDirectory, "(J)Ljava/lang/String;", (, jlong a0), a0)
CALL(jstring, Object, LtocrStandIn, OcrEngineGetEngineDirectory, "(J)Ljava/lang/String;", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrEngineGetSettingManager, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetSettingCount, "(J[I)I", (, jlong a0, jintArray a1), a0, a1)
CALL(jobjectArray, Object, LtocrStandIn, OcrSettingManagerGetSettingDescriptors, "(J[I)[Lbelvira/ocr/LTOcrSettingDescriptor;", (, jlong a0, jintArray a1), a0, a1)
CALL(jstring, Object, LtocrStandIn, OcrSettingManagerGetSettingName, "(JI)Ljava/lang/String;", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerIsSettingNameSupported, "(JLjava/lang/String;)I", (, jlong a0, jstring a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetSettingValueType, "(JLjava/lang/String;[I)I", (, jlong a0, jstring a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetSettingDescriptor, "(JLjava/lang/String;Lbelvira/ocr/LTOcrSettingDescriptor;)I", (, jlong a0, jstring a1, jobject a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetIntegerValue, "(JLjava/lang/String;[I)I", (, jlong a0, jstring a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetIntegerValue, "(JLjava/lang/String;I)I", (, jlong a0, jstring a1, jint a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetEnumValue, "(JLjava/lang/String;[I)I", (, jlong a0, jstring a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetEnumValue, "(JLjava/lang/String;I)I", (, jlong a0, jstring a1, jint a2), a0, a1, a2)
CALL(jstring, Object, LtocrStandIn, OcrSettingManagerGetEnumValueAsString, "(JLjava/lang/String;)Ljava/lang/String;", (, jlong a0, jstring a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetEnumValueAsString, "(JLjava/lang/String;Ljava/lang/String;)I", (, jlong a0, jstring a1, jstring a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetDoubleValue, "(JLjava/lang/String;[D)I", (, jlong a0, jstring a1, jdoubleArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetDoubleValue, "(JLjava/lang/String;D)I", (, jlong a0, jstring a1, jdouble a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerGetBooleanValue, "(JLjava/lang/String;[Z)I", (, jlong a0, jstring a1, jbooleanArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetBooleanValue, "(JLjava/lang/String;Z)I", (, jlong a0, jstring a1, jboolean a2), a0, a1, a2)
CALL(jstring, Object, LtocrStandIn, OcrSettingManagerGetStringValue, "(JLjava/lang/String;)Ljava/lang/String;", (, jlong a0, jstring a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetStringValue, "(JLjava/lang/String;Ljava/lang/String;)I", (, jlong a0, jstring a1, jstring a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrSettingManagerSetValue, "(JLjava/lang/String;Ljava/lang/String;)I", (, jlong a0, jstring a1, jstring a2), a0, a1, a2)
CALL(jstring, Object, LtocrStandIn, OcrSettingManagerGetValue, "(JLjava/lang/String;)Ljava/lang/String;", (, jlong a0, jstring a1), a0, a1)
CALL(jstring, Object, LtocrStandIn, OcrLanguageManagerGetLanguageName, "(I)Ljava/lang/String;", (, jint a0), a0)
CALL(jint, Int, LtocrStandIn, OcrLanguageManagerGetLanguageValue, "(Ljava/lang/String;[I)I", (, jstring a0, jintArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrEngineGetSpellCheckManager, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jintArray, Object, StandInSpell, OcrSpellCheckManagerGetSupportedLanguages, "(J)[I", (, jlong a0), a0)
CALL(jint, Int, StandInSpell, OcrSpellCheckManagerGetSpellCheckEngine, "(J[I)I", (, jlong a0, jintArray a1), a0, a1)
CALL(jint, Int, StandInSpell, OcrSpellCheckManagerSetSpellCheckEngine, "(JI)I", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrEngineGetDocumentManager, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrDocumentManagerCreateDocument, "(J[JILjava/lang/String;)I", (, jlong a0, jlongArray a1, jint a2, jstring a3), a0, a1, a2, a3)
CALL(jint, Int, LtocrStandIn, OcrDocumentDestroy, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrDocumentAddPage, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrDocumentInsertPage, "(JIJ)I", (, jlong a0, jint a1, jlong a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrDocumentIndexOfPage, "(JJ[I)I", (, jlong a0, jlong a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrDocumentGetPageAt, "(JI[J)I", (, jlong a0, jint a1, jlongArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrDocumentGetPageCount, "(J[I)I", (, jlong a0, jintArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrDocumentRemovePage, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrDocumentRemovePageAt, "(JI)I", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrDocumentClearPages, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrDocumentMovePage, "(JJI)I", (, jlong a0, jlong a1, jint a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrDocumentIsInMemory, "(J[Z)I", (, jlong a0, jbooleanArray a1), a0, a1)
CALL(jstring, Object, LtocrStandIn, OcrDocumentGetFileName, "(J)Ljava/lang/String;", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrEngineGetZoneManager, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrZoneManagerGetOMROptions, "(JLbelvira/ocr/LTOcrOMROptions;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrZoneManagerSetOMROptions, "(JLbelvira/ocr/LTOcrOMROptions;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageDestroy, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageFromBitmap, "(J[JJILjava/lang/Object;)I", (, jlong a0, jlongArray a1, jlong a2, jint a3, jobject a4), a0, a1, a2, a3, a4)
CALL(jint, Int, LtocrStandIn, OcrPageGetBitmap, "(JIJ)I", (, jlong a0, jint a1, jlong a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageSetBitmap, "(JJI)I", (, jlong a0, jlong a1, jint a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageInsertZone, "(JILbelvira/ocr/LTOcrZone;)I", (, jlong a0, jint a1, jobject a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageAddZone, "(JLbelvira/ocr/LTOcrZone;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageIndexOfZone, "(JLbelvira/ocr/LTOcrZone;[I)I", (, jlong a0, jobject a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageGetZoneAt, "(JILbelvira/ocr/LTOcrZone;)I", (, jlong a0, jint a1, jobject a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageSetZoneAt, "(JILbelvira/ocr/LTOcrZone;)I", (, jlong a0, jint a1, jobject a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageGetZoneCount, "(J[I)I", (, jlong a0, jintArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageRemoveZone, "(JLbelvira/ocr/LTOcrZone;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageRemoveZoneAt, "(JI)I", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageClearZones, "(J)I", (, jlong a0), a0)
CALL(jobjectArray, Object, LtocrStandIn, OcrPageGetZoneCells, "(JI[I)[Lbelvira/ocr/LTOcrZoneCell;", (, jlong a0, jint a1, jintArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageSetZoneCells, "(JI[Lbelvira/ocr/LTOcrZoneCell;)I", (, jlong a0, jint a1, jobjectArray a2), a0, a1, a2)
CALL(jint, Int, StandInXml, OcrPageLoadZonesFile, "(JLjava/lang/String;I)I", (, jlong a0, jstring a1, jint a2), a0, a1, a2)
CALL(jint, Int, StandInXml, OcrPageSaveZonesFile, "(JLjava/lang/String;ILbelvira/ocr/LTOcrWriteXmlOptions;)I", (, jlong a0, jstring a1, jint a2, jobject a3), a0, a1, a2, a3)
CALL(jint, Int, StandInXml, OcrPageSaveXml, "(JLjava/lang/String;ILbelvira/ocr/LTOcrWriteXmlOptions;I)I", (, jlong a0, jstring a1, jint a2, jobject a3, jint a4), a0, a1, a2, a3, a4)
CALL(jint, Int, LtocrStandIn, OcrPageHitTestZone, "(JLbelvira/LeadPoint;[I)I", (, jlong a0, jobject a1, jintArray a2), a0, a1, a2)
CALL(jboolean, Boolean, LtocrStandIn, OcrPageIsRecognized, "(J)Z", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetRecognizeStatistics, "(JLbelvira/ocr/LTOcrRecognizeStatistic;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageGetRecognizedCharacters, "(JLbelvira/ocr/LTOcrPageCharacters;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageSetOverlayBitmap, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageUnrecognize, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageSetRecognizedCharacters, "(JLbelvira/ocr/LTOcrPageCharacters;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageGetWidth, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetHeight, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetBitsPerPixel, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetBytesPerLine, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetDpiX, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetDpiY, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, OcrPageGetOriginalFormat, "(J)I", (, jlong a0), a0)
CALL(jstring, Object, LtocrStandIn, OcrPageGetText, "(JI)Ljava/lang/String;", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageSetBitmapChangedCallback, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, LtocrStandIn, FreeThunkHandle, "(J)I", (, jlong a0), a0)
CALL(jint, Int, LtocrStandIn, AllocThunkHandle, "(Ljava/lang/Object;[J)I", (, jobject a0, jlongArray a1), a0, a1)
CALL(jobject, Object, LtocrStandIn, OcrPageGetAreaOptions, "(J[I)Ljava/lang/Object;", (, jlong a0, jintArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageSetAreaOptions, "(JLjava/lang/Object;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageCopy, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageSetPageImageSharingMode, "(JI)I", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, StandInXml, OcrPageSaveSvg, "(JLjava/lang/String;)I", (, jlong a0, jstring a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageSetZoneCustomData, "(JIJ)I", (, jlong a0, jint a1, jlong a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageGetZoneCustomData, "(JI[J)I", (, jlong a0, jint a1, jlongArray a2), a0, a1, a2)
CALL(jint, Int, LtocrStandIn, OcrPageGetZoneWords, "(Ljava/lang/Object;ILjava/lang/Object;)I", (, jobject a0, jint a1, jobject a2), a0, a1, a2)
CALL(jintArray, Object, LtocrStandIn, OcrPageGetSortedZonesIndexMap, "(JLbelvira/ocr/LTOcrPageSortedZonesIndexMapOptions;[I)[I", (, jlong a0, jobject a1, jintArray a2), a0, a1, a2)
VOID(LtocrStandIn, OcrZoneDefault, "(Lbelvira/ocr/LTOcrZone;)V", (, jobject a0), a0)
CALL(jint, Int, LtocrStandIn, OcrEngineGetAutoRecognizeManager, "(J[J)I", (, jlong a0, jlongArray a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrAutoRecognizeManagerGetOptions, "(JLbelvira/ocr/LTOcrAutoRecognizeManagerOptions;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrAutoRecognizeManagerSetOptions, "(JLbelvira/ocr/LTOcrAutoRecognizeManagerOptions;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jlong, Long, StandInJobs, OcrAutoRecognizeManagerSetTraceWriteCallback, "(Ljava/lang/Object;J)J", (, jobject a0, jlong a1), a0, a1)
CALL(jlong, Long, StandInJobs, OcrAutoRecognizeManagerSetRunJobCallback, "(JLjava/lang/Object;J)J", (, jlong a0, jobject a1, jlong a2), a0, a1, a2)
CALL(jlong, Long, StandInJobs, OcrAutoRecognizeManagerSetJobOperationCallback, "(JLjava/lang/Object;J)J", (, jlong a0, jobject a1, jlong a2), a0, a1, a2)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeManagerCreateJob, "(J[JLbelvira/ocr/LTOcrAutoRecognizeJobData;)I", (, jlong a0, jlongArray a1, jobject a2), a0, a1, a2)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeManagerRunJob, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeManagerRunJobAsync, "(JJ)I", (, jlong a0, jlong a1), a0, a1)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeManagerAbortAllJobs, "(J)I", (, jlong a0), a0)
VOID(StandInJobs, OcrAutoRecognizeJobSetAfterRunAsyncCleanupFunction, "(J)V", (, jlong a0), a0)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeJobDestroy, "(J)I", (, jlong a0), a0)
CALL(jint, Int, StandInJobs, OcrAutoRecognizeJobGetJobData, "(JLbelvira/ocr/LTOcrAutoRecognizeJobData;)I", (, jlong a0, jobject a1), a0, a1)
CALL(jlong, Long, LtocrStandIn, OcrEngineGetManagedCallbacks, "(J)J", (, jlong a0), a0)
VOID(StandInJobs, ManagedCallbacksAutoRecognizeSetObject, "(JJLjava/lang/Object;I)V", (, jlong a0, jlong a1, jobject a2, jint a3), a0, a1, a2, a3)
CALL(jobject, Object, StandInJobs, ManagedCallbacksAutoRecognizeJobGetObject, "(JJ)Ljava/lang/Object;", (, jlong a0, jlong a1), a0, a1)
CALL(jobject, Object, LtocrStandIn, OcrDocumentGetManagedObject, "(J)Ljava/lang/Object;", (, jlong a0), a0)
VOID(LtocrStandIn, OcrDocumentSetManagedObject, "(JLjava/lang/Object;)V", (, jlong a0, jobject a1), a0, a1)
CALL(jobject, Object, LtocrStandIn, OcrPageGetManagedObject, "(J)Ljava/lang/Object;", (, jlong a0), a0)
VOID(LtocrStandIn, OcrPageSetManagedObject, "(JLjava/lang/Object;)V", (, jlong a0, jobject a1), a0, a1)
VOID(LtocrStandIn, OcrPageSetBitmapSharingMode, "(JI)V", (, jlong a0, jint a1), a0, a1)
CALL(jint, Int, LtocrStandIn, OcrPageGetBitmapSharingMode, "(J)I", (, jlong a0), a0)
