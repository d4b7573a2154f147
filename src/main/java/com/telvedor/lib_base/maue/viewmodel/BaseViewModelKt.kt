package com.telvedor.lib_base.maue.viewmodel
