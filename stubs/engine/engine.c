/*
 * Stand-in for the game's native engine (libgame.so), which is not part of this project.
 * One JNI function for each native method that the project's Java code declares. Each one
 * prints "engine: Class.method(args)" to stdout, appends the same line to the file that the
 * environment variable ENGINE_LOG names (when it is set), and returns 0, false or null.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void engine_log(const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	printf("engine: %s\n", line);
	fflush(stdout);
	const char *path = getenv("ENGINE_LOG");
	if (path != NULL && *path != '\0') {
		FILE *log = fopen(path, "a");
		if (log != NULL) {
			fprintf(log, "engine: %s\n", line);
			fclose(log);
		}
	}
}

/* com.solsatra.glot.PortingJNI */

JNIEXPORT void JNICALL Java_com_solsatra_glot_PortingJNI_initMethods(JNIEnv *env, jclass cls)
{
	engine_log("PortingJNI.initMethods()");
}
