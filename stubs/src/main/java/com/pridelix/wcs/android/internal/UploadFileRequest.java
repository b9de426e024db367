// Stand-in for the WCS cloud upload SDK (renamed com.pridelix.wcs; no registry serves it): an
// upload in progress.
package com.pridelix.wcs.android.internal;

public class UploadFileRequest {
}
