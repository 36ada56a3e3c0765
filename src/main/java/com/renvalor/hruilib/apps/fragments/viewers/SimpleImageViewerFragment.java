/*
 * An HRFragment subclass that declares no members and adds nothing to the base behavior.
 */
package com.renvalor.hruilib.apps.fragments.viewers;

import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class SimpleImageViewerFragment extends HRFragment
{
}
