/*
 * Stand-in for the native library E6Upgrade (libE6Upgrade.so), which no package registry serves:
 * E6UpgradeJni.applyPatchToOldApk(oldApkPath, newApkPath, patchPath) writes the new file made from the
 * old file and a bsdiff patch (BSDIFF40: header, then bzip2-packed control, diff and extra blocks).
 * Returns 0 on success, -1 on any failure. Built by pom.xml with gcc against the JDK's JNI headers
 * and Debian's libbz2.
 */
#include <jni.h>
#include <bzlib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static long long offtin(const unsigned char *buf) { /* sign-magnitude little-endian 64 bit */
	long long y = buf[7] & 0x7f;
	for (int i = 6; i >= 0; i--)
		y = y * 256 + buf[i];
	return (buf[7] & 0x80) ? -y : y;
}

static unsigned char *readFile(const char *path, long *len) {
	FILE *f = fopen(path, "rb");
	if (f == NULL)
		return NULL;
	fseek(f, 0, SEEK_END);
	*len = ftell(f);
	fseek(f, 0, SEEK_SET);
	unsigned char *buf = malloc(*len + 1);
	if (buf != NULL && fread(buf, 1, *len, f) != (size_t) *len) {
		free(buf);
		buf = NULL;
	}
	fclose(f);
	return buf;
}

/* Unpacks one bzip2 block of the patch into a new buffer of *outLen bytes. */
static unsigned char *unpack(unsigned char *in, long inLen, long *outLen) {
	long cap = inLen * 8 + 1024;
	unsigned char *out = malloc(cap);
	bz_stream bz;
	memset(&bz, 0, sizeof bz);
	if (out == NULL || BZ2_bzDecompressInit(&bz, 0, 0) != BZ_OK) {
		free(out);
		return NULL;
	}
	bz.next_in = (char *) in;
	bz.avail_in = (unsigned int) inLen;
	int ret = BZ_OK;
	while (ret == BZ_OK) {
		if (bz.total_out_lo32 == cap) {
			unsigned char *bigger = realloc(out, cap * 2);
			if (bigger == NULL)
				break;
			out = bigger;
			cap *= 2;
		}
		bz.next_out = (char *) out + bz.total_out_lo32;
		bz.avail_out = (unsigned int) (cap - bz.total_out_lo32);
		ret = BZ2_bzDecompress(&bz);
		if (ret == BZ_OK && bz.avail_in == 0 && bz.avail_out != 0)
			break;
	}
	*outLen = bz.total_out_lo32;
	BZ2_bzDecompressEnd(&bz);
	if (ret != BZ_STREAM_END) {
		free(out);
		return NULL;
	}
	return out;
}

static int applyPatch(const char *oldPath, const char *newPath, const char *patchPath) {
	long oldLen, patchLen, ctrlLen, diffLen, extraLen;
	int result = -1;
	unsigned char *old = readFile(oldPath, &oldLen), *patch = readFile(patchPath, &patchLen);
	unsigned char *ctrl = NULL, *diff = NULL, *extra = NULL, *out = NULL;
	if (old == NULL || patch == NULL || patchLen < 32 || memcmp(patch, "BSDIFF40", 8) != 0)
		goto done;
	long long bzCtrl = offtin(patch + 8), bzDiff = offtin(patch + 16), newLen = offtin(patch + 24);
	if (bzCtrl < 0 || bzDiff < 0 || newLen < 0 || 32 + bzCtrl + bzDiff > patchLen)
		goto done;
	ctrl = unpack(patch + 32, bzCtrl, &ctrlLen);
	diff = unpack(patch + 32 + bzCtrl, bzDiff, &diffLen);
	extra = unpack(patch + 32 + bzCtrl + bzDiff, patchLen - 32 - bzCtrl - bzDiff, &extraLen);
	out = malloc(newLen + 1);
	if (ctrl == NULL || diff == NULL || extra == NULL || out == NULL)
		goto done;
	long long oldPos = 0, newPos = 0, diffPos = 0, extraPos = 0;
	for (long c = 0; newPos < newLen; c += 24) {
		if (c + 24 > ctrlLen)
			goto done;
		long long add = offtin(ctrl + c), copy = offtin(ctrl + c + 8), seek = offtin(ctrl + c + 16);
		if (add < 0 || copy < 0 || newPos + add + copy > newLen || diffPos + add > diffLen || extraPos + copy > extraLen)
			goto done;
		for (long long i = 0; i < add; i++) /* diff bytes are added to the old ones */
			out[newPos + i] = diff[diffPos + i] + (oldPos + i >= 0 && oldPos + i < oldLen ? old[oldPos + i] : 0);
		memcpy(out + newPos + add, extra + extraPos, copy);
		diffPos += add;
		extraPos += copy;
		newPos += add + copy;
		oldPos += add + seek;
	}
	FILE *f = fopen(newPath, "wb");
	if (f != NULL) {
		result = fwrite(out, 1, newLen, f) == (size_t) newLen ? 0 : -1;
		if (fclose(f) != 0)
			result = -1;
	}
done:
	free(old); free(patch); free(ctrl); free(diff); free(extra); free(out);
	return result;
}

JNIEXPORT jint JNICALL Java_com_beldalin_common_utils_views_update_E6UpgradeJni_applyPatchToOldApk(
		JNIEnv *env, jclass cls, jstring oldApkPath, jstring newApkPath, jstring patchPath) {
	const char *oldPath = (*env)->GetStringUTFChars(env, oldApkPath, NULL);
	const char *newPath = (*env)->GetStringUTFChars(env, newApkPath, NULL);
	const char *patch = (*env)->GetStringUTFChars(env, patchPath, NULL);
	int result = applyPatch(oldPath, newPath, patch);
	(*env)->ReleaseStringUTFChars(env, oldApkPath, oldPath);
	(*env)->ReleaseStringUTFChars(env, newApkPath, newPath);
	(*env)->ReleaseStringUTFChars(env, patchPath, patch);
	return result;
}
