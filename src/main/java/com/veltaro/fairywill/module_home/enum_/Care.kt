/*
 * Names three oral-care activities as enum constants, each carrying no extra data.
 */
package com.veltaro.fairywill.module_home.enum_

enum class Care {
    TONGUECLEAN,//热拉舌苔（TONGUECLEAN），
    FLOSSING, // 丝牙线（FLOSSING）和
    MOUTHWASHING,//漱口水（MOUTHWASHING）。
}
