// Stand-in for the TapTap SDK's start-up annotation: the init tasks a task runs after.
package com.taptap.sdk.startup.annotation

@Target(AnnotationTarget.CLASS)
annotation class Initialize(val dependsOn: Array<String> = [])
