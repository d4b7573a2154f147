/*
 * Tells DiffUtil how to compare two DeviceDto entries when a device list is updated. Identity is
 * decided by nickname alone. Only items judged the same are then compared field by field for
 * changed content.
 */
package com.veltaro.fairywill.module_home.fragment.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.telvedor.lib_base.db.DeviceDto;

import java.util.Objects;

public class DiffDeviceCallback extends DiffUtil.ItemCallback<DeviceDto> {
    @Override
    public boolean areItemsTheSame(@NonNull DeviceDto oldItem, @NonNull DeviceDto newItem) {
        // Objects.equals tolerates null, so two devices with null nicknames count as the same
        // item, and so do two devices that share a nickname.
        return Objects.equals(oldItem.getNickname(), newItem.getNickname());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DeviceDto oldItem, @NonNull DeviceDto newItem) {
        // equals is called on each of the old item's five fields, so those must be non-null; the
        // first mismatch ends the chain.
        return oldItem.getNickname().equals(newItem.getNickname())
                &&oldItem.getDayHeadText().equals(newItem.getDayHeadText())
                &&oldItem.getMac().equals(newItem.getMac())
                &&oldItem.getDeviceNameText().equals(newItem.getDeviceNameText())
                &&oldItem.getRandomCode().equals(newItem.getRandomCode());
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull DeviceDto oldItem, @NonNull DeviceDto newItem) {
        // Returns no payload, so a changed row is rebound in full.
        return null;
    }
}
