/*
 * Empty FileProvider subclass that behaves exactly as FileProvider does.
 */
package com.norbeno.nglreand.ui.rq.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider
{
}
