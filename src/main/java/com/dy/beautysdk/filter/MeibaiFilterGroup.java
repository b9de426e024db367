/*
 * Bundles whitening with a vibrance pass, added in that order after the base setup; validity
 * depends only on MeibaiFilter's resources.
 */
package com.dy.beautysdk.filter;

import com.dy.beautysdk.filter.FilterGroupBase;

public class MeibaiFilterGroup extends FilterGroupBase
{
    public MeibaiFilter meibaiFilter = new MeibaiFilter();
    public VibranceFilter vibranceFilter = new VibranceFilter();

    @Override
    public boolean isInvalid() {

        // Only whitening is checked, since VibranceFilter loads no textures; a null field also
        // makes the group invalid.
        if(meibaiFilter != null && vibranceFilter != null)
        {
            if(meibaiFilter.isResourceInvalid())
            {
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public void initFilters()
    {
        super.initFilters();
        addFilter(meibaiFilter);
        addFilter(vibranceFilter);
    }
}
