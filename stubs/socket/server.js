#!/usr/bin/env node
/*
 * Stand-in for the app's live group-tasbih socket (socket.io, http://app-site.example:8062), for
 * running the app and its tests here.
 *
 * TasbihCampaignActivity only listens: each "message" event carries {value}, the number of taps
 * counted since the last message, which the screen adds to the campaign sum it shows. Taps reach
 * the backend over HTTP (tasbih-campaign/add), so this server reads the sum of the current
 * campaign (the one the home layout names) from the backend stand-in (stubs/backend/server.py)
 * and sends every rise to all connected screens.
 *
 * The app is pointed at it by the `socket_url` setting (see README).
 * Usage: node stubs/socket/server.js [--port 8062] [--backend http://127.0.0.1:8080]
 */
const http = require('http');

const args = process.argv.slice(2);
const arg = (name, def) => (args.indexOf(name) >= 0 ? args[args.indexOf(name) + 1] : def);
const port = Number(arg('--port', 8062));
const api = arg('--backend', 'http://127.0.0.1:8080').replace(/\/$/, '') + '/app.example/api/';

const server = http.createServer();
const io = require('socket.io')(server, { serveClient: false });

async function get(path) {
  const res = await fetch(api + path);
  if (!res.ok) throw new Error(path + ': ' + res.status);
  return res.json();
}

let campaignId = null;
let lastSum = 0;

async function poll() {
  try {
    const campaign = (await get('layout/v2')).tasbih_campaign;
    if (campaign) {
      const sum = (await get('tasbih-campaign/info/' + campaign.id)).progress.sum || 0;
      if (campaign.id === campaignId && sum > lastSum) {
        io.emit('message', { value: sum - lastSum });
      }
      campaignId = campaign.id;
      lastSum = sum;
    }
  } catch (e) {
    // backend not up (yet): try again on the next round
  }
  setTimeout(poll, 250);
}

server.listen(port, '127.0.0.1', poll);
