package com.cytelin.ui.controls;
